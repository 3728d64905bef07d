package minoNor;

public class TweAnimation2D extends TweAnimation2DBase{
	/**	レンダ拡張インスタンス */
	private TweTextureRenderExtension renderEx;
	/** クラス名(ログ表示用) */
	private final String className="TweAnimation2D";
	/** クラス名＋オブジェクト名(ログ表示用) */
	private final String logTag;

	/**コンストラクタ.
	 * 
	 * @param activityInterface アクティビティオブジェクト
	 */
	public TweAnimation2D(TweActivityInterface activityInterface) {
		// The draw mode comes from the activity's config, so objects follow whatever the activity
		// set in initalizeActivity.
		this(activityInterface, "unnamedObject", activityInterface.getDawProcessMode());
	}

	/**コンストラクタ.
	 * 
	 * @param activityInterface アクティビティオブジェクト
	 * @param objectName オブジェクト名(ログ表示用)
	 */
	public TweAnimation2D(TweActivityInterface activityInterface, String objectName) {
		this(activityInterface, objectName, activityInterface.getDawProcessMode());
	}

	/**	コンストラクタ.
	 *
	 * @param activityInterface アクティビティクラス(TweActivity)のポインタ
	 * @param objectName オブジェクト名(ログ表示用)
	 * @param drawMode 描画モード
	 */
	public TweAnimation2D(TweActivityInterface activityInterface,
			String objectName,
			TweDrawProcessMode drawMode) {
		super(activityInterface, objectName, drawMode);
		// 初期化.
		logTag = className + "-" + objectName;
		logManager.logInformation(logTag,"create. draw:"+drawMode.toString());
	}

	/**	レンダー作成.
	 * @param drawMode 描画モード
	 * @param objectName オブジェクト名
	 */
	protected void createRender(TweDrawProcessMode drawMode, String objectName) {
		// レンダの生成.
		if(drawMode==TweDrawProcessMode.NATIVE){
			// Only NATIVE selects the native render. Every other mode, including NORMAL, uses the
			// Java render.
			renderEx = new TweTextureRenderExtensionNative(activityInterface, objectName);
		}
		else{
			renderEx = new TweTextureRenderExtensionSelf(activityInterface, objectName);
		}
		// The base class field and renderEx refer to the same object. renderEx keeps the extension
		// type so this class can call the refresh, rotation and colour methods.
		render = renderEx;
	}
	
	/**
	 * ファイルから直接テクスチャを読み込む.
	 * @param filename ファイル名(フルパス)
	 * @return 読み込み成否.
	 */
	public boolean loadFromFile(String filename){
		// 親コール.
		boolean result = super.loadFromFile(filename);
		// リフレッシュ
		renderEx.setNeedVertexRefresh();
		// A newly loaded texture can change size and coordinates, so the vertex, colour and
		// texture-coordinate data are all marked for rebuilding.
		renderEx.setNeedColorRefresh();
		renderEx.setNeedTexCoordRefresh();
		return result;
	}
	
	/**	リソースからテクスチャを読み込む.
	 * @param resouceId リソースID
	 * @return 読み込み成否.
	 */
	public boolean loadFromResouce(int resouceId){
		// 親クラスの呼び出し.
		boolean result = super.loadFromResouce(resouceId);
		// リフレッシュ
		renderEx.setNeedVertexRefresh();
		renderEx.setNeedColorRefresh();
		renderEx.setNeedTexCoordRefresh();
		return result;
	}
	
	// オーバライド
	/* (非 Javadoc)
	 * @see minoNor.TweAnimation2DBase#setAnimationIndex(int)
	 */
	public void setAnimationIndex(int animationIndex){
		// parent
		super.setAnimationIndex(animationIndex);
		// ステータスリフレッシュリクエスト.
		renderEx.setNeedTexCoordRefresh();
	}
	
	// オーバライド
	/* (非 Javadoc)
	 * @see minoNor.TweAnimation2DBase#setAnimationSize(float, float)
	 */
	public void setAnimationSize(float width, float height){
		// parent
		super.setAnimationSize(width, height);
		// ステータスリフレッシュリクエスト.
		renderEx.setNeedVertexRefresh();
		renderEx.setNeedTexCoordRefresh();
	}
	
    /** 表示矩形の回転を設定する.<br>
     * 水平方向を0として設定する. 値は好き勝手設定して構わないが, ただし2π(6.28318548)の倍数の角度は0度と等しくなる.
     * @param rotate 回転量(ラジアン)
     */
    public void setRotate(float rotate){
    	// Angles that differ by a multiple of 2π give the same orientation.
    	renderEx.setRotate(rotate);
    }
    
    /** 表示矩形の頂点の不透明度を設定する.<br>
     * @param point 設定頂点指定
     * @param alpha 不透明度(0.0～1.0)
     */
    public void setAlpha(TweVertexPoint point, float alpha){
    	renderEx.setAlpha(point, alpha);
    }
    
    /** 表示矩形の頂点の色を設定する.<br>
     * @param point 設定頂点指定
     * @param red 赤成分(0.0～1.0)
     * @param green 緑成分(0.0～1.0)
     * @param blue 青成分(0.0～1.0)
     */
    public void setColor(TweVertexPoint point, float red, float green, float blue){
    	renderEx.setColor(point, red, green, blue);
    }

	// オブジェクトゲッタ
	/** ログ取得用タグを取得する.
	 * @return ログ用タグ
	 */
	public String getLogTag() {
		return logTag;
	}
	
}
