package minoNor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws one fixed-size frame of a sprite sheet, chosen by the animation index. Frames are numbered
 * left to right, then top to bottom.
 */
abstract class TweAnimation2DBase extends TweGraphic2DRender {
	
	// アニメーション番号
	private int    animationIndex;
	// アニメーションサイズ
	private float      animationWidth;
	private float      animationHeight;

	// 画像有無
	private boolean    isLoaded;
	// 異常停止中
	private boolean    isErrorStop;

	/**
	 * コンストラクタ
	 * @param activityInterface インターフェイス
	 * @param name      イメージ名
	 * @param drawType  レンダリング方法
	 */
	public TweAnimation2DBase(TweActivityInterface activityInterface, String name, TweDrawProcessMode drawType) {
		super(activityInterface,name,drawType);
		setAnimationIndex( 0 );
		setAnimationSize( 0, 0 );
		
		isLoaded = false;
		isErrorStop = false;
	}

	/**
	 * アニメーション番号を設定する.
	 * @param index アニメーション番号
	 */
	public void setAnimationIndex(int index) {
		this.animationIndex = index;
	}

	/**
	 * アニメーションサイズを設定する.
	 * @param width  アニメーション幅
	 * @param height アニメーション高さ
	 */
	public void setAnimationSize(float width,float height) {
		this.animationWidth  = width;
		this.animationHeight = height;
	}
	
	/**
	 * ビットマップの読み込み
	 * @param in 読み込み用ストリーム
	 */
	@SuppressWarnings("finally")
	private boolean loadImage(InputStream in) {
		// テクスチャ生成
		render.createTexture();
		// 画像読み込み
		Bitmap bmpImage = null;
		try {
			bmpImage = BitmapFactory.decodeStream(in);
		} finally {

			// A failed close makes the load return false. A return inside finally also discards
			// any exception thrown while decoding.
			try {
				in.close();
			} catch (IOException e) {
				// クローズできない場合は読み込み失敗とする
				return false;
			}
		}
		
		// デコードできない場合は読み込み失敗とする
		if ( bmpImage == null ) {
			return false;
		}
		
		// 読み込み用ビットマップからテクスチャに転送する
		render.setImage( bmpImage );

		bmpImage.recycle();
		
		// アニメーションサイズが未設定の場合は画像サイズにする
		if ( animationWidth == 0.0f || animationHeight == 0.0f ) {
			// A size set before loading is kept. If either side is still zero, both sides are
			// replaced by the image size, so the whole image becomes frame 0.
			setAnimationSize( render.getImageWidth(), render.getImageHeight() );
		}
		
		// A successful load clears the error stop, so draw works again after an earlier failed
		// draw.
		isLoaded = true;
		isErrorStop = false;
		
		return true;
	}

	/**
	 * 通常画像を読み込む。
	 * 
	 * @param id リソースID
	 */
	public boolean loadFromResouce(int id) {
		// 画像読み込み
		boolean result = loadImage( activityInterface.getContext().getResources().openRawResource(id) );

		// This is logged whether or not the load succeeded.
		logManager.logInformation( getLogTag(), "load %s image-size %d x %d  texture-size %d x %d",
				activityInterface.getContextWrpper().getResources().getString(id),
				render.getImageWidth(),getImageHeight(),getTextureWidth(),getTextureHeight() );

		return result;
	}
	
	/**
	 * 画像をファイルから直接読み込む。
	 * 
	 * @param path ファイルパス
	 */
	public boolean loadFromFile(String path) {
		// 読み込み用ストリーム
		InputStream in;
		try {
			in = new FileInputStream(path);
		} catch (FileNotFoundException e1) {
			logManager.logError( getLogTag(), "open error %s", path );
			return false;
		}

		// 画像読み込み
		boolean result = loadImage( in );
		
		if (result) {
			logManager.logInformation(getLogTag(), "load %s. image-size %d x %d  texture-size %d x %d", path,
					render.getImageWidth(), getImageHeight(), getTextureWidth(), getTextureHeight());
		}
		
		try {
			in.close();
		} catch (IOException e1) {
			// クローズできなくても繰り返し動作しない為何もしない
		}

		return result;
	}
	
	/**
	 * 現在のアニメーション番号の画像を描画する。
	 * @param x X座標
	 * @param y Y座標
	 */
	@Override
	public void draw(float x, float y) {
		// Once stopped, draw stays silent until the next successful load. Calling unload does not
		// clear this flag.
		if (isErrorStop) {
			// 異常停止中の場合は、エラーログを繰り返し出力しないよう何もしない
			return;
		}
		if ( isLoaded == false ) {
			logManager.logError(getLogTag(), "draw error. not load image.");
			isErrorStop = true;
			return;
		}
		// Zero or negative sizes, and widths that leave no whole frame across the image (under one
		// pixel or wider than the image), are stopped here, before the frame count is computed.
		if ( animationWidth<1.0f || animationHeight<=0.0f || animationWidth>render.getImageWidth() ) {
			logManager.logError( getLogTag(), "draw error. ( animation size out of range )." );
			isErrorStop = true;
			return ;
		}

		// 横方向のコマ数からアニメーション番号の縦横位置を求める
		int animationCountAll = render.getImageWidth() / (int)animationWidth;
		float animationFrameX = animationIndex % animationCountAll;
		float animationFrameY = animationIndex / animationCountAll;

		// 描画矩形と描画位置は、アニメーション番号によらず同じ
		render.setRectDrawDestine(
				0.0f, 0.0f,
				animationWidth, animationHeight );

		// 転送元矩形の位置を変更してアニメーション
		render.setRectDrawSource(
								animationWidth*animationFrameX,
								animationHeight * animationFrameY,
								animationWidth * (animationFrameX+1.0f),
								animationHeight * (animationFrameY+1.0f) );

		// 描画処理
		render.draw(x,y);
		
	}
	
	public float getAnimationWidth() {
		return animationWidth;
	}
	
	public float getAnimationHeight() {
		return animationHeight;
	}
	
	/**
	 * 画像をテクスチャから破棄する。
	 */
	@Override
	public void unload() {
		super.unload();
		// isErrorStop is left unchanged, so the next draw logs the missing image once and then
		// stops.
		isLoaded = false;
	}
	
}
