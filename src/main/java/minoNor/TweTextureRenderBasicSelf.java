/*
 * Draws the bound texture with the OpenGL ES draw_texture call glDrawTexfOES, tinted by one colour
 * and alpha.
 */
package minoNor;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

class TweTextureRenderBasicSelf extends TweTextureRenderSelf
											implements TweTextureRenderBasic{
	
	protected float alpha;
	private float useColorRed;
	private float useColorGreen;
	private float useColorBlue;
	
	private final String className = "TweGraphic2DSf"; 
	private String logTag;
	
	
	
	protected TweTextureRenderBasicSelf(TweActivityInterface activityInterface, String objectName){
		super(activityInterface);
		
		this.logTag = className + "-" + objectName;
		
		this.setAlpha(1.0f);
		this.setColor(1.0f, 1.0f, 1.0f);
		
	}
	
	
	
	
	// 透過値を設定します。
	public void setAlpha(float alpha){
		this.alpha = alpha;
	}


	
	
	// 色を設定します。
	public void setColor(float r, float g, float b){
		this.useColorRed = r;
		this.useColorBlue = b;
		this.useColorGreen = g;
	}

	
	
	
	// 描画
	public void draw(float x, float y){
		
		// The GL10 handle is fetched from the activity interface on each draw and later cast to
		// GL11 and GL11Ext for the crop and draw_texture calls.
		GL10 renderUse = this.activityInterface.getGL10();
		
		// The drawn size comes from the destination rectangle's extents, and the crop comes from
		// the source rectangle.
		float originWidth = this.rectDest.getEndX() - this.rectDest.getStartX();
		float originHeight = this.rectDest.getEndY() - this.rectDest.getStartY();
		
		this.setBlend();
		
		renderUse.glLoadIdentity();
		renderUse.glEnable(GL10.GL_TEXTURE_2D);
		renderUse.glActiveTexture(GL10.GL_TEXTURE0);
		renderUse.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
		
		renderUse.glColor4f(this.useColorRed, this.useColorGreen, this.useColorBlue, this.alpha);
		
		float drawWidth = originWidth * this.scaleX;
		float drawHeight = originHeight * this.scaleY;
		// Scaling the hotspot keeps the anchor at (x,y). Example: a destination of (0,0,100,20),
		// scale 2, hotspot (10,5), screen height 800 and a draw at (50,100) give a 200x40 quad at
		// window x 30 and y 800-100-40+10=670, because draw_texture counts y upward from the
		// bottom.
		float scaledHotspotX = this.hotspotX * this.scaleX, scaledHotspotY = this.hotspotY * this.scaleY;
		
		
		// 切り出し領域(高さを負にして上下を反転)。大きさは転送元矩形のもの
		int[] crop = {(int)this.rectSrc.getStartX(), (int)this.rectSrc.getEndY(),
				(int)(this.rectSrc.getEndX() - this.rectSrc.getStartX()), (int)(this.rectSrc.getEndY() - this.rectSrc.getStartY()) * -1};
		
		((GL11)renderUse).glTexParameteriv(GL11.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
		
		((GL11Ext)renderUse).glDrawTexfOES(
				x - scaledHotspotX,
				this.activityInterface.getScreenHeight() - y - drawHeight + scaledHotspotY,
				0,
				drawWidth,
				drawHeight
		);
		
		
		// Blending is turned off after the quad so it does not carry into later GL calls.
		renderUse.glDisable(GL10.GL_BLEND);
		
	}
	
	
	
	
	@Override
	protected String getLogTag(){
		return this.logTag;
	}
}
