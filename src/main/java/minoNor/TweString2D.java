package minoNor;

import android.graphics.Typeface;

/**
 *
 * 文字列を画像データとして扱うクラスです。
 *
 */
public class TweString2D extends TweString2DBase{
	
	private final String className = "TweString2D";
	/**
	 * The same object as the inherited render, kept under its extension type for rotation,
	 * per-vertex color and refresh flags.
	 */
	private TweTextureRenderExtension renderEx;
	private String logTag;
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param activityInterface		{@link TweActivityInterface} オブジェクト
	 */
	public TweString2D(TweActivityInterface activityInterface){
		// When no draw mode is given, the mode from the activity interface is used.
		this(activityInterface, "unnamedObject", activityInterface.getDawProcessMode());
	}
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param activityInterface		{@link TweActivityInterface} オブジェクト
	 * @param objectName			オブジェクトの名前
	 */
	public TweString2D(TweActivityInterface activityInterface, String objectName){
		this(activityInterface, objectName, activityInterface.getDawProcessMode());
	}
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param activityInterface		{@link TweActivityInterface} オブジェクト
	 * @param objectName			オブジェクトの名前
	 * @param drawMode				描画モード
	 */
	public TweString2D(TweActivityInterface activityInterface, String objectName, TweDrawProcessMode drawMode){
		super(activityInterface, objectName, drawMode);
		this.logTag = className + "-" + objectName;
		logManager.logInformation(logTag, "create. draw:" + drawMode.toString());
		
	}
	
	
	
	/**
	 * Stores one renderer in both fields, so base-class code and this class work on the same
	 * object.
	 */
	@Override
	protected void createRender(TweDrawProcessMode drawMode, String objectName){
		if(drawMode == TweDrawProcessMode.NATIVE){
			this.renderEx = new TweTextureRenderExtensionNative(activityInterface, objectName);
		}else{
			this.renderEx = new TweTextureRenderExtensionSelf(activityInterface, objectName);
		}
		// The base class draws through render, so it must point at renderEx.
		this.render = this.renderEx;
	}
	
	
	
	/**
	 * 文字列からデータを読み込みバインドします。<br />
	 * 
	 * @param font		文字列を描画する際のフォント
	 * @param size		文字列サイズ
	 * @param format	文字列
	 * @param args		追加する変数
	 * @return			データ読み込み時に <code>true</code> 読み込み中にエラーがある場合は <code>false</code>
	 */
	@Override
	public boolean loadString(Typeface font, int size, String format, Object... args) {
		// The base call rebuilds the texture and measured size; the flags then make the renderer
		// recompute vertices, colors and texture coordinates, since width and height may have
		// changed.
		super.loadString(font, size, format, args);
		
		renderEx.setNeedVertexRefresh();
		renderEx.setNeedColorRefresh();
		renderEx.setNeedTexCoordRefresh();
		
		return true;
	}
	
	
	/**
	 * 文字列からデータを読み込みバインドします。<br />
	 * 
	 * @param size		文字列サイズ
	 * @param format	文字列
	 * @param args		追加する変数
	 * @return			データ読み込み時に <code>true</code> 読み込み中にエラーがある場合は <code>false</code>
	 */
	@Override
	public boolean loadString(int size, String format, Object... args) {
		// The flags are set for the same reason as in the overload above.
		super.loadString(size, format, args);
		
		renderEx.setNeedVertexRefresh();
		renderEx.setNeedColorRefresh();
		renderEx.setNeedTexCoordRefresh();
		
		return true;
	}
	
	
	
	/**
	 * 文字列の回転角を設定します。
	 * 
	 * @param rotate		回転角を度数法(360)で指定
	 * @see TweTextureRenderExtension#setRotate(float)
	 */
	public void setRotate(float rotate) {
		// Rotation and per-vertex color exist here only, because they come from the extension
		// renderer.
		this.renderEx.setRotate(rotate);
	}


	/**
	 * 描画に透過値を設定します。
	 * 画像の透過とは異なるため注意してください。
	 * 
	 * @param vertexPoint	透過値を設定する頂点（一括で設定する場合は {@link TweVertexPoint#ALL}）
	 * @param alpha			透過値（0から1で指定）
	 * @see TweTextureRenderExtension#setAlpha(TweVertexPoint, float)
	 */
	public void setAlpha(TweVertexPoint vertexPoint, float alpha) {
		this.renderEx.setAlpha(vertexPoint, alpha);	
	}


	/**
	 * 描画に色を設定します。
	 * 透過値の設定は {@link #setAlpha(TweVertexPoint, float)} より行います。
	 * 
	 * @param vertexPoint		色値を設定する頂点（一括で設定する場合は {@link TweVertexPoint#ALL}）
	 * @param red				赤の色値（0から1で指定）
	 * @param green				緑の色値（0から1で指定）
	 * @param blue				青の色値（0から1で指定）
	 * @see TweTextureRenderExtension#setColor(TweVertexPoint, float, float, float)
	 * @see TweTextureRenderExtension#setAlpha(TweVertexPoint, float)
	 */
	public void setColor(TweVertexPoint vertexPoint, float red, float green, float blue) {
		this.renderEx.setColor(vertexPoint, red, green, blue);
	}


	/**
	 * Gives the base class this object's tag for its error logs.
	 */
	@Override
	protected String getLogTag(){
		return this.logTag;
	}
}
