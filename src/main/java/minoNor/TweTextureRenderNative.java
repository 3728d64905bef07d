/*
 * Base for quads drawn by native code. The constructor asks the native side for a draw-status
 * record and keeps its handle; later calls pass that handle back to native createTexture,
 * bindTexture, drawArrays, drawOEX and deleteDrawStatus. setImage copies the bitmap into a
 * texture-sized ARGB_8888 bitmap and uploads it with GLUtils to the texture native code has bound.
 * A handle of 0 marks a record that was not created or was deleted by unload; drawArrays then logs
 * a warning and draws nothing.
 */
package minoNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

//GLを使用しない描画クラスの大元
//drawメソッドはない
abstract class TweTextureRenderNative extends TweTextureRender
{	
	//native描画の為の値を持つアドレス
	private int nativeDrawStatusAddr = 0;

    //コンストラクタ
    protected TweTextureRenderNative(TweActivityInterface activityInterface)
	{
        //基底クラスの構築
        super(activityInterface);
        //native処理側にデータオブジェクトの構築を依頼する
        nativeDrawStatusAddr = this.activityInterface.getNativeCode().createDrawStatus();
	}

	//テクスチャを作成する
	public void createTexture() {
		activityInterface.getNativeCode().createTexture(nativeDrawStatusAddr);
	}

	//テクスチャに画像データを設定する
	@Override
	public void setImage(Bitmap bitmap) {
		//幅、高さを取得する
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		//２のべき乗で統一
		textureWidth = makeTextureSize(imageWidth);
		textureHeight = makeTextureSize(imageHeight);
		
		//サイズを決定してbitmapを作成
		Bitmap textureMap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
			
		// bitmapを構築
		Canvas canvas = new Canvas(textureMap);
		// The image is drawn at the top-left of the larger map, and the remaining area stays
		// transparent. Texture coordinates divide by the larger size, so only the image area is
		// sampled.
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		bd.draw(canvas);
    	//ここでnativeによるテクスチャ設定が必要
		activityInterface.getNativeCode().bindTexture(nativeDrawStatusAddr);

		//ここでただのbindTextureと同じ
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textureMap, 0);

    	// Recycling after texImage2D is possible because GL keeps its own copy of the uploaded
    	// pixels.
    	textureMap.recycle();
	}

	//データを破棄し利用できなくする
	public void unload()
	{
		//nativeでのstructを破棄する
		activityInterface.getNativeCode().deleteDrawStatus(nativeDrawStatusAddr);
		//addrも０にする
		nativeDrawStatusAddr = 0;
	}

	//ブレンドモードのフラグを取得する
	private int getBlendFlag()
	{
		// Maps blendMode to the integer the native draw calls take: NORMAL 1, ADD 2, any other
		// mode 0.
		int flag = 0;
        switch(blendMode)
        {
        case NORMAL:        
            flag = 1;
            break;
        case ADD:
            flag = 2;
            break;
        default:
        	flag = 0;
            break;
        }
        return flag;
	}

	//drawを実行する
	protected void drawArrays(float locX, float locY, float varray[], float carray[], float uvarray[], float rotate)
	{
		if(nativeDrawStatusAddr == 0)
		{
			logManager.logWarning(getLogTag(),"draw status is none.");
			return;
		}
        //上下逆にして絶対座標にする
        float h = rectDest.getEndY() - rectDest.getStartY();
        //スクリーンサイズの問題があるので外部のactivityInterfaceのメソッドが必要
        activityInterface.getNativeCode().drawArrays(
        		nativeDrawStatusAddr, locX, activityInterface.getScreenHeight() - locY, -hotspotX,h - hotspotY, 
        		varray, carray, uvarray, scaleX, scaleY, rotate,getBlendFlag());
	}

	//オーバーライドする側の処理
	protected void drawOEX(float locX, float locY,float colorRed,float colorGreen,float colorBlue,float alpha) {
        // Unlike drawArrays, passes the hotspot as stored, the source rectangle's startX and endY
        // truncated to int, and the destination size.
        float w = rectDest.getEndX() - rectDest.getStartX();
        float h = rectDest.getEndY() - rectDest.getStartY();
        //上下逆にして絶対座標にする
        //スクリーンサイズの問題があるので外部のactivityInterfaceのメソッドが必要
        activityInterface.getNativeCode().drawOEX(
        		nativeDrawStatusAddr, locX, activityInterface.getScreenHeight() - locY,
        		//hotspotは左上を０にする
        		hotspotX,hotspotY,(int)rectSrc.getStartX(),(int)rectSrc.getEndY(), w, h, scaleX, scaleY,colorRed,colorGreen,colorBlue,alpha,getBlendFlag());
	}
}
