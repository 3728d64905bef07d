/*
 * Contract for a simple textured-quad renderer. It binds a Bitmap, is positioned by hotspot,
 * scale, blend mode and source and destination rectangles, and is drawn at a point with one colour
 * and alpha for the whole image. TweString2DLight picks the Native or Self implementation by draw
 * mode.
 */
package minoNor;

import android.graphics.Bitmap;

interface TweTextureRenderBasic {
	
	// bitmap形式の画像をバインド
	public void setImage(Bitmap image);
	
	
	
	
	// 画像の原点（基準点）を設定します。
	public void setHotspot(float x, float y);
	
	
	
	
	// スケール(拡大率)の設定します。
	public void setScale(float s);
	
	public void setScale(float x, float y);
	
	
	
	
	// ブレンドモードを設定します。
	public void setBlendMode(TweBlendMode blendMode);
	
	
	
	
	// 描画元の領域を設定します。
	public void setRectDrawSource(float startX, float startY, float endX, float endY);
	
	
	
	
	// 描画先の領域を設定します。
	public void setRectDrawDestine(float startX, float startY, float endX, float endY);
	
	
	
	
	// 描画
	public void draw(float x, float y);
	
	
	
	
	// 終了
	public void unload();
	
	
	
	
	// ゲッター
	public int getImageWidth();
	
	public int getImageHeight();
	
	public int getTextureWidth();
	
	public int getTextureHeight();
	
	
	// テクスチャ用の処理
	public void createTexture();
	
	/**
	 * Returns the smallest power of two that is at least the input and at least 2. TweString2DBase
	 * sizes its text bitmap with it.
	 */
	public int makeTextureSize(int input);
	
	
	public void setAlpha(float a);
	
	public void setColor(float r, float g, float b);
	
}
