package minoNor;

/**
 * アニメーション処理用その１<br>
 * 1フレーム毎に固定サイズの画像連続表示する。<br><br>
 * 
 * 一枚の画像の中に、縦および横に複数のアニメーション画像が配置された画像を前提に<br>
 * アニメーションを行う時に使用する。<br>
 * 
 * アニメーション番号は横方向に進み、行の終わりで次の行に移る。<br>
 *   1 2<br>
 *   3 4<br><br>
 *   
 * アニメーションさせる画像サイズを正確に設定すること。<br>
 * サイズが0のまま画像を読み込むと画像のサイズにする。<br>
 *  <br>
 * ※特殊な画像指定以外は、TweImageを使用すること。<br><br>
 * 
 */
class TweAnimation2DLight extends TweAnimation2DBase {
	
	// ログ出力タグ
	protected String logTag;
	private final String className = "TweAnimation2D";
	
	/**
	 * コンストラクタ
	 * @param activityInterface インターフェイス
	 */
	TweAnimation2DLight(TweActivityInterface activityInterface) {
		// Without a name, log tags read "TweAnimation2D-unnamedObject", and the draw mode comes
		// from the interface.
		this(activityInterface, "unnamedObject", activityInterface.getDawProcessMode());
	}

	/**
	 * コンストラクタ
	 * @param activityInterface インターフェイス
	 * @param name オブジェクト名称
	 */
	TweAnimation2DLight(TweActivityInterface activityInterface, String name) {
		this(activityInterface, name, activityInterface.getDawProcessMode());
	}
	
	/**
	 * コンストラクタ
	 * @param activityInterface インターフェイス
	 * @param name     イメージ名
	 * @param drawType レンダリング方法
	 */
	TweAnimation2DLight(TweActivityInterface activityInterface, String name, TweDrawProcessMode drawType) {
		// スーパーを呼び出す
		super(activityInterface, name, drawType);
		
		// The log tag is set only after the base constructor returns, so getLogTag returns null
		// while createRender runs.
		logTag = className + "-" + name;
		logManager.logInformation( logTag, "create. draw:"+drawType.toString() );
	}
	

	@Override
	protected void createRender(TweDrawProcessMode drawType,String name) {
		// This is called from the base constructor before this class's fields are assigned. It may
		// use only its parameters and activityInterface.
		if ( drawType == TweDrawProcessMode.NATIVE ) {
			render = new TweTextureRenderBasicNative(activityInterface, name );
		} else {
			render = new TweTextureRenderBasicSelf(activityInterface, name );			
		}
	}
	
	/**
	 * ログ出力用タグを取得する。
	 * @return ログ用タグ
	 */
	@Override
	public String getLogTag() {
		return logTag;
	}

}
