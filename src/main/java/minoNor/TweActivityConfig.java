package minoNor;

/**		アクティビティクラスの設定項目.
 *
 *
 */

public class TweActivityConfig {
    /** アクティビティ名称(デフォルト文字列). */
    static final String defaultName = "unnamedActivity";
    /** アクティビティ名称. */
    private String activityName;
    /** fps値. */
    private float fps;
    /** ログモード. */
    private TweLogMode logMode;
    /** バイブレータ使用フラグ. */
    private boolean useDeviceVivrate;
    /** 加速度センサー使用フラグ. */
    private boolean useDeviceAccelerometer;
    /** 姿勢センサー使用フラグ. */
    private boolean useDeviceOrientation;
    /** 背景の色-赤. */
    private float backcolorRed;
    /** 背景の色-緑. */
    private float backcolorGreen;
    /** 背景の色-青. */
    private float backcolorBlue;
    /** ログファイル名. */
    private String logFilename;
    /** 描画モード. */
    private TweDrawProcessMode drawProcessMode;
    /** 各キーイベントのデフォルト動作切り替え用コンフィグ(キーコード0～83).
     * true: デフォルトの動作を行う. false: デフォルトの動作を行わない.
     * 初期値は全てtrue.
     */
    private boolean[] keyDefaultAction;

    /**	コンストラクタ.
    	 *	必要な設定を行い, デフォルト値を初期化する.*/
    public TweActivityConfig(TweActivityInterface activityInterface){
    	//
    	// デフォルト値設定を行う.
    	setActivityName(defaultName);
    	// Only these defaults are set explicitly. The accelerometer and orientation flags are
    	// never set here, so both start out false.
    	setFps(30);
    	setLogMode(TweLogMode.LOGCAT);
    	setUseDeviceVivrate(false);
    	setBackColor(0,0,0);
    	// The default log file lives in the app's files directory, for example <files
    	// dir>/minoNor.log. The activity therefore has to resolve getFilesDir when this config
    	// is constructed.
    	setLogFilename(activityInterface.getDataDirectoryPath()+"/"+"minoNor.log");
    	// NATIVE is the default. TweAnimation2D picks its render class from this mode when no mode
    	// is passed to it.
    	setDrawProcessMode(TweDrawProcessMode.NATIVE);

    	// キーデフォルトアクションコンフィグはtrueで初期化.
    	keyDefaultAction=new boolean[84];
    	for(int keyId=0; keyId<84; keyId++){
    		keyDefaultAction[keyId]=true;
    	}
    }

    /**アクティビティ名の設定.
     * このアクティビティ名は, ログの表示時などに使用される.
     * デフォルトは"unnamedActivity"になる. 同じアクティビティを複数起動しないのであれば
     * よりわかりやすい名前に設定しておくこと.
     * @param activityName アクティビティ名.
     */
    public void setActivityName(String activityName){
        this.activityName=activityName;
    }

    /** アクティビティ名取得.
     *
     * @return アクティビティ名
     */
    public String getActivityName(){
        return activityName;
    }

    /** fps値を設定する.
     *
     * @param fps fps値
     */
    public void setFps(float fps){
        this.fps=fps;
    }

    /** fps値を取得する.
     *
     * @return fps値
     */
    public float getFps(){
        return fps;
    }
    
    /**	バイブを使用するか否かの設定.
     * @param useFlag 使用フラグ. <br>true: 使用する, <br>false: 使用しない.
     */
    public void setUseDeviceVivrate(boolean useFlag){
    	useDeviceVivrate=useFlag;
	}

    /**	加速度センサーを使用するか否かの取得.
     * @return 使用フラグ. <br>true: 使用する, <br>false: 使用しない.
     */
    public boolean getUseDeviceAccelerometer(){
    	return useDeviceAccelerometer;
	}

    /**	加速度センサーを使用するか否かの設定.
     * @param useFlag 使用フラグ. <br>true: 使用する, <br>false: 使用しない.
     */
    public void setUseDeviceAccelerometer(boolean useFlag){
    	useDeviceAccelerometer=useFlag;
	}

    /**	姿勢センサーを使用するか否かの取得.
     * @return 使用フラグ. <br>true: 使用する, <br>false: 使用しない.
     */
    public boolean getUseDeviceOrientation(){
    	return useDeviceOrientation;
	}

    /**	姿勢センサーを使用するか否かの設定.
     * @param useFlag 使用フラグ. <br>true: 使用する, <br>false: 使用しない.
     */
    public void setUseDeviceOrientation(boolean useFlag){
    	useDeviceOrientation=useFlag;
	}

    /**	バイブを使用するか否かの取得.
     * @return 使用フラグ. <br>true: 使用する, <br>false: 使用しない.
     */
    public boolean getUseDeviceVivrate(){
    	return useDeviceVivrate;
	}

    /** ログモードの設定.
     * @param logMode ログモード
     */
    public void setLogMode(TweLogMode logMode) {
    	this.logMode=logMode;
	}

    /** ログモード取得.
     *
     * @return logMode ログモード
     */
    public TweLogMode getLogMode() {
		return this.logMode;
	}
    
    /** バックカラーを設定する.
     *
     * @param red 赤成分(0.0~1.0)
     * @param green 緑成分(0.0~1.0)
     * @param blue 青成分(0.0~1.0)
     */
    public void setBackColor(float red, float green, float blue){
    	// The values are stored unchecked and passed straight to glClearColor, which clamps each
    	// component to 0.0 to 1.0.
    	backcolorRed=red;
    	backcolorGreen=green;
    	backcolorBlue=blue;
    }
    
    /** バックカラーの赤成分を取得する.
     * @return 赤成分(0.0~1.0)
     */
    public float getBackColorRed(){
    	return backcolorRed;
    }

    /** バックカラーの緑成分を取得する.
     * @return 緑成分(0.0~1.0)
     */
    public float getBackColorGreen(){
    	return backcolorGreen;
    }

    /** バックカラーの青成分を取得する.
     * @return 青成分(0.0~1.0)
     */
    public float getBackColorBlue(){
    	return backcolorBlue;
    }
    
    /** ログファイル名を設定する.
     *
     * @param filename ログファイル名
     */
    public void setLogFilename(String filename){
    	this.logFilename=filename;
    }
    
    /** ログファイル名を取得する.
     *
     * @return ログファイル名
     */
    public String getLogFilename(){
    	return this.logFilename;
    }
    
    /** 描画プロセスモードを設定する.
     * このModeはデフォルトで「NATIVE」になっており, ネイティブモードで動作する.
     * Javaで書かれたドロープロセスを使用したい場合はNORMALを設定する.
     * @param mode 描画プロセスモード
     */
	public void setDrawProcessMode(TweDrawProcessMode mode) {
		this.drawProcessMode=mode;
	}

	/**	描画プロセスモードを取得する.
	 * 詳しくは, setDrawProcessModeを参照せよ.
	 * @return 描画プロセスモード
	 */
    public TweDrawProcessMode getDrawProcessMode() {
		return this.drawProcessMode;
	}
    
    /**	キーイベントのデフォルトアクションを呼び出すかどうかの設定.
     * 例えばボリュームキーは, デフォルトでボリューム処理が呼び出される.
     * 範囲外のキーコードは無視される.
     * @param keyCode KeyEventのkeyCode値
     * @param flag デフォルトアクションを呼ぶかどうか. true:呼ぶ. false:呼ばない.
     */
    public void setKeyDefaultAction(int keyCode, boolean flag){
    	// Out-of-range codes are dropped without any error.
    	if(keyCode<0 || keyCode>=84){
    		return;
    	}
    	keyDefaultAction[keyCode]=flag;
    }

    /**	キーイベントのデフォルトアクションを呼び出すかどうかの取得.
     * 範囲外のキーコードはtrueを返す.
     * @param keyCode KeyEventのkeyCode値
     * @return デフォルトアクションを呼ぶかどうか. true:呼ぶ. false:呼ばない.
     */
    public boolean getKeyDefaultAction(int keyCode){
    	if(keyCode<0 || keyCode>=84){
    		return true;
    	}
    	return keyDefaultAction[keyCode];
    }
}
