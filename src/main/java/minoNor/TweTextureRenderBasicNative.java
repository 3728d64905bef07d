/*
 * Renders the texture through drawOEX from TweTextureRenderNative, passing one RGB colour and one
 * alpha for the whole quad. The constructor sets white and fully opaque.
 */
package minoNor;

class TweTextureRenderBasicNative extends TweTextureRenderNative
											implements TweTextureRenderBasic{
	
	protected float alpha;
	private float useColorRed;
	private float useColorGreen;
	private float useColorBlue;
	
	private final String className = "TweGraphic2DSf"; 
	private String logTag;
	
	
	
	protected TweTextureRenderBasicNative(TweActivityInterface activityInterface, String objectName){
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
		// Stores the values as given, with no range check here.
		this.useColorRed = r;
		this.useColorBlue = b;
		this.useColorGreen = g;
	}

	
	
	
	// 描画
	public void draw(float x, float y){
		this.drawOEX(x, y, this.useColorRed, this.useColorGreen, this.useColorBlue, this.alpha);
	}
	
	

	@Override
	protected String getLogTag(){
		return this.logTag;
	}
}
