/*
 * Abstract base holding the state that texture renderers share: texture id, image and power-of-two
 * texture sizes, hotspot, scale, blend mode, and source and destination rectangles. These setters
 * only store values, and subclasses read them when they draw. Subclasses supply setImage and the
 * log tag.
 */
package minoNor;

import android.graphics.Bitmap;

abstract class TweTextureRender {
	
	final int imageMax = 1;
	
	protected int textureId;
	protected int imageWidth;
	protected int imageHeight;
	protected int textureWidth;
	protected int textureHeight;
	
	protected float hotspotX;
	protected float hotspotY;
	
	protected float scaleX;
	protected float scaleY;

	protected TweBlendMode blendMode;
	
	protected TweRectangle rectDest;
	protected TweRectangle rectSrc;
	
	protected TweActivityInterface activityInterface;
	protected TweLogManager logManager;
	
	
	
	/**
	 * New renderers start with normal blending, the hotspot at (0,0) and scale 1.
	 */
	protected TweTextureRender(TweActivityInterface activityInterface){
		this.activityInterface = activityInterface;
		this.rectDest = new TweRectangle();
		this.rectSrc = new TweRectangle();
		this.logManager = activityInterface.getLogManager();
		
		this.setBlendMode(TweBlendMode.NORMAL);
		this.setHotspot(0.0f, 0.0f);
		this.setScale(1.0f);
	}
	
	protected abstract String getLogTag();
	
	
	// input以上で最小の2のべき乗(2以上)を返します。
	public int makeTextureSize(int input){
		// Starts at 2^1, so inputs 0, 1 and 2 all return 2. For 100, the loop tries 4, 8, 16, 32,
		// 64 and 128 and returns 128, while 64 returns 64.
		int exponent = 1;
		int result = (int)Math.pow(2, exponent);
		while(result < input){
			result = (int)Math.pow(2, ++exponent);
		}
		
		return result;
	}
	
	
	
	
	abstract public void setImage(Bitmap image);
	
	
	
	
	// hotspotの設定
	public void setHotspot(float x, float y){
		this.hotspotX = x;
		this.hotspotY = y;
	}
	
	
	
	
	// スケール(拡大率)の設定
	public void setScale(float s){
		this.scaleX = s;
		this.scaleY = s;
	}
	
	public void setScale(float x, float y){
		this.scaleX = x;
		this.scaleY = y;
	}
	
	
	
	public void setBlendMode(TweBlendMode blendMode){
		this.blendMode = blendMode;
	}
	
	
	
	
	/**
	 * Takes the start and end corners, not a width and height. TweString2DBase passes (0, 0,
	 * width, height).
	 */
	public void setRectDrawSource(float startX, float startY, float endX, float endY){
		this.rectSrc.setRectangle(startX, startY, endX, endY);
	}
	
	
	
	
	public void setRectDrawDestine(float startX, float startY, float endX, float endY){
		this.rectDest.setRectangle(startX, startY, endX, endY);
	}
	
	
	
	
	// ゲッター
	public int getImageWidth(){
		return this.imageWidth;
	}
	
	public int getImageHeight(){
		return this.imageHeight;
	}
	
	public int getTextureWidth(){
		return this.textureWidth;
	}
	
	public int getTextureHeight(){
		return this.textureHeight;
	}
	
}
