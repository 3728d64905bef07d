package minoNor;

/**
 * 画像の切り取り表示処理類<br><br>
 * 
 * 矩形設定されたサイズ内の画像のみを表示する為の処理を行う。<br>
 */
class TweImageLight extends TweImageBase {
	// ログ出力タグ
	protected String logTag;
	private final String className = "TweImageLight";
	
	/**
	 * コンストラクタ<br>
	 * 
	 * 名前の指定が無いので、デバッグ時には分かりにくい状態になるが<br>
	 * 生成時の名称指定が省略できる。<br>
	 * 
	 * @param activityInterface インターフェイス
	 */
	public TweImageLight(TweActivityInterface activityInterface) {
		// Unnamed objects log as "TweImageLight-unnamedObject", and the draw mode comes from the
		// interface.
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
	public TweImageLight(TweActivityInterface activityInterface, String name) {
		this(activityInterface, name, activityInterface.getDawProcessMode());
	}
	
	/**
	 * コンストラクタ
	 * @param activityInterface インターフェイス
	 * @param name オブジェクト名称
	 * @param drawType 処理モード
	 */
	public TweImageLight(TweActivityInterface activityInterface, String name, TweDrawProcessMode drawType) {
		super(activityInterface, name, drawType);

		// Until this line getLogTag returns null, including while createRender runs from the base
		// constructor.
		logTag = className + "-" + name;
		logManager.logInformation( logTag, "create. draw:"+drawType.toString() );

	}

	/**
	 * レンダリングの生成処理、種別で使用クラスが分かれる。
	 * 
	 * @param drawType 種別
	 * @param name 名称
	 */
	@Override
	protected void createRender(TweDrawProcessMode drawType,String name) {
		// This is called from the base constructor before this class's fields are assigned. It
		// uses only its parameters and activityInterface.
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
	protected String getLogTag() {
		return logTag;
	}

}
