package minoNor;

/**
 * 画像の表示処理類<br><br>
 * 
 * 画像を表示する為の処理を行う。<br>
 * 画像の読み込み時に、転送元の矩形を読み込んだ画像サイズに自動設定する。<br>
 * 頂点ごとの色や明度、回転の設定ができる。
 */
public class TweImage extends TweImageBase {

	// 画像表示処理ポリゴン
	protected TweTextureRenderExtension renderEx;
	// ログ出力タグ
	private final  String className = "TweImage";
	private String logTag;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * 名前の指定が無いので、デバッグ時には分かりにくい状態になるが<br>
	 * 生成時の名称指定が省略できる。<br>
	 * 
	 * @param activityInterface インターフェイス
	 */
	public TweImage(TweActivityInterface activityInterface) {
		this(activityInterface, "unnamedObject", activityInterface.getDawProcessMode());
	}

	/**
	 * コンストラクタ<br>
	 * 
	 * どの画像でエラーが発生したか<br>
	 * 分かるようにデバッグ用に名称を付ける。<br>
	 * 
	 * @param activityInterface インターフェイス
	 * @param name オブジェクト名称
	 */
	public TweImage(TweActivityInterface activityInterface, String name) {
		this(activityInterface, name, activityInterface.getDawProcessMode());
	}

	/**
	 * コンストラクタ<br>
	 * 
	 * レンダリング方法を指定して生成する。<br>
	 * 
	 * @param activityInterface インターフェイス
	 * @param name オブジェクト名称
	 * @param drawType 処理モード(通常/ネイティブ)
	 */
	public TweImage(TweActivityInterface activityInterface, String name, TweDrawProcessMode drawType) {
		super(activityInterface, name, drawType);
	
		// The log tag is null until this line, including while createRender runs.
		logTag = className + "-" + name;
		logManager.logInformation( logTag, "create. draw:"+drawType.toString() );
	}

	/**
	 * レンダリングの生成処理
	 * 
	 * @param drawType 描画方法
	 * @param name 名称
	 */
	@Override
	protected void createRender(TweDrawProcessMode drawType,String name) {
		// 描画モードに従いクラス生成分けがある
		if ( drawType == TweDrawProcessMode.NATIVE ) { 
			// renderEx is assigned during the base constructor. It has no field initializer, so
			// the value survives when this class's fields are initialized after super returns.
			// Adding an initializer would reset it to null.
			renderEx = new TweTextureRenderExtensionNative(activityInterface, name );
		} 
		else {
			renderEx = new TweTextureRenderExtensionSelf(activityInterface, name );			
		}
		// render and renderEx are the same object, so base-class calls and extension calls act on
		// one renderer.
		render = renderEx;
	}
	
	/**
	 * {@inheritDoc} <br>
	 *   拡張クラスとの処理整合性のため、再計算が必須<br>
	 */
	@Override
	public boolean loadFromFile(String path) {
		boolean result = super.loadFromFile(path);
		
		// The refresh flags are set whether or not the load succeeded.
		renderEx.setNeedVertexRefresh();
		renderEx.setNeedColorRefresh();
		renderEx.setNeedTexCoordRefresh();
		
		return result;
	}
	
	/**
	 * {@inheritDoc} <br>
	 *   拡張クラスとの処理整合性のため、再計算が必須<br>
	 */
	@Override
	public boolean loadFromResouce(int id) {
		boolean result = super.loadFromResouce(id);

		renderEx.setNeedVertexRefresh();
		renderEx.setNeedColorRefresh();
		renderEx.setNeedTexCoordRefresh();
		
		return result;
	}
	
	
	/**
	 * {@inheritDoc} <br>
	 *   拡張クラスとの処理整合性のため、再計算が必須<br>
	 */
	@Override
	public void setRectSouce(int x1,int y1, int x2, int y2) {
		super.setRectSouce(x1,y1,x2,y2);
		// The base loadImage calls this override as well, so every successful load also marks the
		// vertices and texture coordinates for refresh.
		renderEx.setNeedVertexRefresh();
		renderEx.setNeedTexCoordRefresh();
	}

	/**
	 * 回転値を設定する
	 * 
	 * @param r 回転値
	 */
	public void  setRotate(float r) {
		renderEx.setRotate(r);
	}
	
	/**
	 * 明度情報のみ頂点の処理をする
	 * <br>
	 * 頂点ごとに、alpha値を個別に設定する。<br>
	 * @param point 頂点番号
	 * @param al    明度値
	 */
	public void  setAlpha(TweVertexPoint point, float al) {
		renderEx.setAlpha(point, al);
	}

	/**
	 * 色情報のみ頂点の処理をする
	 * <br>
	 * 頂点ごとに、色値を個別に設定する。<br>
	 * @param point 頂点番号
	 * @param r		Red
	 * @param g		Green
	 * @param b		Blue
	 */
	public void  setColor(TweVertexPoint point, float r,float g,float b) {
		renderEx.setColor(point, r, g, b);
	}
	
	/**
	 * ログ出力用タグを取得する。
	 * @return ログ用タグ
	 */
	@Override
	protected String getLogTag() {
		return logTag;
	}
	
}
