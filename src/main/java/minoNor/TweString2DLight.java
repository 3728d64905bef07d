package minoNor;

/**
 *
 * 文字列を画像データとして扱うクラスです。
 *
 */
class TweString2DLight extends TweString2DBase{
	
	private final String className = "TweString2D";
	protected String logTag;
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param activityInterface		{@link TweActivityInterface} オブジェクト
	 */
	TweString2DLight(TweActivityInterface activityInterface){
		// When no draw mode is given, the mode from the activity interface is used.
		this(activityInterface, "unnamedObject", activityInterface.getDawProcessMode());
	}
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param activityInterface		{@link TweActivityInterface} オブジェクト
	 * @param objectName			オブジェクトの名前
	 */
	TweString2DLight(TweActivityInterface activityInterface, String objectName){
		this(activityInterface, objectName, activityInterface.getDawProcessMode());
	}
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param activityInterface		{@link TweActivityInterface} オブジェクト
	 * @param objectName			オブジェクトの名前
	 * @param drawMode				描画モード
	 */
	TweString2DLight(TweActivityInterface activityInterface, String objectName, TweDrawProcessMode drawMode){
		super(activityInterface, objectName, drawMode);
		this.logTag = className + "-" + objectName;
		logManager.logInformation(logTag, "create. draw:" + drawMode.toString());
		
	}
	
	
	
	/**
	 * Uses the basic renderer without rotation or per-vertex color; only the render field holds
	 * it.
	 */
	@Override
	protected void createRender(TweDrawProcessMode drawMode, String objectName){
		if(drawMode == TweDrawProcessMode.NATIVE){
			this.render = new TweTextureRenderBasicNative(activityInterface, objectName);
		}else{
			this.render = new TweTextureRenderBasicSelf(activityInterface, objectName);
		}
	}
	

	/**
	 * Gives the base class this object's tag for its error logs.
	 */
	@Override
	protected String getLogTag(){
		return this.logTag;
	}
}
