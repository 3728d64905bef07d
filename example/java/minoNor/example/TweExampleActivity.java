/*
 * A small game on TweActivity that moves an image, animates a sprite and shows text. The config
 * turns on the accelerometer and vibration. eventCreate loads an image, a sprite sheet, a sound, a
 * font and a two-colour rectangle. eventActionFrame turns touches and tilt into the image
 * position, the touch count and the animation cell, and eventDrawFrame draws them with the text.
 * eventDestroy unloads the sound, image, animation and text. The fields imageX, imageY, touchCount
 * and frameCount are written by the action step and read by the draw step.
 */
package minoNor.example;

import android.graphics.Typeface;

import minoNor.TweActivity;
import minoNor.TweActivityConfig;
import minoNor.TweAnimation2D;
import minoNor.TweImage;
import minoNor.TweShapeFillRect;
import minoNor.TweSound;
import minoNor.TweString2D;
import minoNor.TwePoint;
import minoNor.TweVertexPoint;

/**		ライブラリの例: 画像はタッチした点と傾きへ動き, アニメーションが進み,
 * タッチの回数とFPSを文字で表示する. タッチすると音が鳴り, 振動する.
 */
public class TweExampleActivity extends TweActivity {
	/** 画像 */
	private TweImage image;
	/** 4コマのアニメーション */
	private TweAnimation2D animation;
	/** タッチ回数とFPSの文字 */
	private TweString2D text;
	/** 文字のフォント */
	private Typeface font;
	/** 表示中の文字列 */
	private String shownText="";
	/** 四角形 */
	private TweShapeFillRect shape;
	/** タッチ音 */
	private TweSound sound;
	/** 画像の位置 */
	private float imageX=240;
	private float imageY=400;
	/** タッチ回数 */
	private int touchCount=0;
	/** フレーム数 */
	private int frameCount=0;

	@Override
	protected void initalizeActivity(TweActivityConfig activityConfig) {
		// The activity's name becomes the class's simple name, TweExampleActivity.
		activityConfig.setActivityName(this.getClass().getSimpleName());
		activityConfig.setUseDeviceAccelerometer(true);
		activityConfig.setUseDeviceVivrate(true);
	}

	@Override
	protected void eventCreate() {
		image=new TweImage(this, "image");
		image.loadFromResouce(R.drawable.image);
		// 画像の中心を基準点にする.
		image.setHotspot(image.getImageWidth()/2, image.getImageHeight()/2);
		animation=new TweAnimation2D(this, "sprites");
		animation.setAnimationSize(32, 32);
		animation.loadFromResouce(R.drawable.sprites);
		sound=new TweSound(this, "beep");
		sound.loadFromResouce(R.raw.beep);
		font=createFontFromAssets("DejaVuSansMono.ttf");
		text=new TweString2D(this, "text");
		shape=new TweShapeFillRect(this);
		shape.setColor(TweVertexPoint.TOP_LEFT, 1, 0.5f, 0);
		shape.setColor(TweVertexPoint.BOTTOM_RIGHT, 0.5f, 0, 1);
	}

	@Override
	protected void eventActionFrame() {
		// タッチで音と振動.
		if(getScreenPush()){
			touchCount++;
			sound.play();
			setVibrate(50);
		}
		// タッチしている点へ近づく.
		if(getScreenDown()){
			TwePoint point=getTouchPoint();
			// Each frame closes a quarter of the remaining gap, so the image eases toward the
			// finger: from 240 toward 100 it goes to 205, then to 178.75.
			imageX+=(point.getPointX()-imageX)/4;
			imageY+=(point.getPointY()-imageY)/4;
		}
		// 加速度の変化で動く. 画面の外へは出ない.
		imageX=Math.max(0, Math.min(getScreenWidth(), imageX-getAccelX()*10));
		// Tilt is added after the touch step, and each coordinate is clamped to 0..screen size. X
		// subtracts the reading while Y adds it, so a reading of 3 moves the image 30 pixels per
		// frame.
		imageY=Math.max(0, Math.min(getScreenHeight(), imageY+getAccelY()*10));
		// 8フレーム毎に次のコマへ.
		animation.setAnimationIndex(frameCount/8%4);
		// The cell index is taken before this increment, so frames 0-7 show cell 0, 8-15 show cell
		// 1, and frame 32 wraps back to 0.
		frameCount++;
	}

	@Override
	protected void eventDrawFrame() {
		shape.draw(360, 40, 80, 80);
		image.draw(imageX, imageY);
		animation.draw(40, 40);
		String textNow=String.format("touch %d  fps %.1f", touchCount, getFps());
		// The text is re-rendered only when it changes. shownText starts empty, which format never
		// yields, so the first frame always loads it.
		if(!textNow.equals(shownText)){
			text.loadString(font, 24, textNow);
			shownText=textNow;
		}
		text.draw(40, 740);
	}

	@Override
	protected void eventDestroy() {
		sound.unload();
		image.unload();
		animation.unload();
		text.unload();
	}
}
