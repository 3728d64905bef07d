/*
 * Declares the Java side of native routines for draw states, textures and drawing, all implemented
 * in the library loaded by the static block. The library is loaded once, when the class is first
 * initialized, so a missing library fails at that point rather than at each call.
 */
package minoNor;

import android.graphics.Bitmap;

//!	Native(C/C++)コードのインターフェースです
class TweNativeCodeInterface {
    //! ライブラリをロードします
    static {
		System.loadLibrary("twe");
    }
    
    public native int createDrawStatus();
    public native void deleteDrawStatus(int drawStatusId);
	public native void createTexture(int textureId);
	public native void bindTexture(int textureId);
	public native void setImage(int textureId, Bitmap bitmap);
	public native void drawArrays(int drawStatusId, 
		float originX, float originY, float finalX, float finalY,
		float[] vertexX, float[] vertexY, float[] vertexZ,
		float translateX, float translateY, float translateZ, 
		int textureId);
	public native void drawOEX(int drawStatusId, 
		float originX, float originY, float finalX, float finalY,
		int vertexId, int textureId, 
		float translateX, float translateY, float translateZ,
		float scaleX, float scaleY, float scaleZ, 
		float rotate, float alpha, int drawMode);
}
