/*
 * Base class for a full-screen OpenGL ES activity that runs a game loop on a GLSurfaceView whose
 * renderer is the activity itself. onCreate builds the view and a TweActivityConfig, calls the
 * initalizeActivity hook so a subclass can fill in the config, then creates the log, fps and input
 * managers from it. On the render thread, onSurfaceCreated sets GL state and calls eventCreate,
 * onSurfaceChanged sets up a pixel-based 2D projection, and each onDrawFrame waits for the frame
 * time, refreshes input and calls eventActionFrame then eventDrawFrame. Key, touch and sensor
 * callbacks feed the managers that the getters read, and onDrawFrame and onDestroy both lock the
 * activity and check destroyFlag.
 */
package minoNor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**		アクティビティクラスの基底クラス.
 * このクラスを継承してアクティビティを作成する. 
 *  GLSurfaceViewを作成し, 画面の描画を行う.
 *  また, アクティビティイベントの管理を行う. 
 *  描画処理およびアクションの処理を繰り返し呼び出す.<br>
 * その他, デバイス情報やユーザーからの入力を受け取り
 * 各イベント処理メソッドから必要に応じて情報を取り出すことができる.<br>
 * 基本的に, このクラスのコンストラクタは記述しなくてもいい.<br>
 * ただしなんらかの初期処理が必要な場合は, 必ずsuper()をコールする.
 * 				
 * <div>例: 一番シンプルな記述(画面表示するのみ)</div>
 * <code><pre>
 * public class Hello_world extends TweActivity{
 * 	&#064;Override
 * 	protected void initalizeActivity(TweActivityConfig activityConfig) {
 * 		activityConfig.setActivityName(this.getClass().getSimpleName());
 * 		activityConfig.setLogMode(TweLogMode.NONE);
 * 		activityConfig.setFps(30);
 * 	}
 * }
 * </pre></code>
 *
 *
 */

public abstract class TweActivity extends Activity
		implements GLSurfaceView.Renderer, TweActivityInterface, SensorEventListener, MediaPlayer.OnCompletionListener {
	/** バージョン情報 */
	private final String version="Technical Wing Express Library ver0.6";
	/** クラス名(ログ表示用) */
	private final String logTitle="TweActivity";
	/** クラス名＋オブジェクト名(ログ表示用) */
	private String logTag;
	/** サーフェース */
	private GLSurfaceView surfaceView;
	/** ログマネージャ */
	private TweLogManager logManager=null;
	/** FPSマネージャ */
	private TweFpsManager fpsManager=null;
	/** スクリーン幅 */
	private int surfaceWidth=0;
	/** スクリーン高さ(ピクセル) */
	private int surfaceHeight=0;
	/** キーマネージャ */
	private TweInputKeyManager inputKeyManager=null;
	/** スクリーンタッチ事象管理マネージャ */
	private TweInputTouchManager inputTouchManager=null;
	/** 加速度センサーマネージャ */
	private TweInputAccelManager inputAccelManager=null;
	/** 姿勢センサーマネージャ */
	private TweInputOrientationManager inputOrientationManager=null;
	/** センサーマネージャ */
	SensorManager sensorManager;
	/** 加速度センサー登録フラグ */
	private boolean isRegisteredAccelerometer=false;
	/** 姿勢センサー登録フラグ */
	private boolean isRegisteredOrientation=false;
	/** GL10オブジェクト */
	private GL10 gl10Object=null;
	/** ネイティブコードインターフェース */
	private TweNativeCodeInterface nativeCodeInterface;
	/** バイブレーターインターフェース */
	private Vibrator vibrator=null;
	/** アクティビティ設定クラス */
	TweActivityConfig activityConfig=null;
	/** 廃棄されたか否かのフラグ. <div>GLSurfaceView実行中に, 開放されたメモリにアクセスして
	 * ABEが発生する可能性があるので, これを防ぐためのフラグ.<div>
	 */
	private boolean destroyFlag=false;
	
	
	public TweActivity() {
		super();
	}
	
	/**	アクティビティ作成.
	 * サーフェスの作成, 各マネージャの生成を行う.
	 * */
	public void onCreate(Bundle savedInstanceState) {
		// 親クラスの処理
		super.onCreate(savedInstanceState);
		//
		// タイトルなし, フルスクリーン, 画面を常時ON.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These flags go on before setContentView below, and the requestWindowFeature call above
		// has to come before content is set or Android rejects it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// サウンドオプション.
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		//
		//　SurfaceViewの生成
		surfaceView=new GLSurfaceView(this);
		// Registering this activity as renderer makes GLSurfaceView call onSurfaceCreated,
		// onSurfaceChanged and onDrawFrame on its own render thread, not on the UI thread, with
		// frames drawn back to back by default.
		surfaceView.setRenderer(this);
		//
		// 画面設定.
		setContentView(surfaceView);
		//
		// アクティビティ独自設定クラスインスタンスの作成.
		activityConfig=new TweActivityConfig(this);
		// 独自初期化メソッドの呼び出し.
		initalizeActivity(activityConfig);
		// 実際に使う変数の初期化.
		logTag= logTitle +"-"+ activityConfig.getActivityName();
		// The log manager only exists from here on, after initalizeActivity has returned, so the
		// hook cannot log. logTag joins the fixed title and the configured name, for example
		// "TweActivity-Hello_world".
		logManager=new TweLogManager(this, activityConfig.getLogMode(), activityConfig.getLogFilename());
		// The frame rate comes from the config, which is 30 unless initalizeActivity changed it.
		fpsManager=new TweFpsManager(activityConfig.getFps());
		//
		// バイブレーターオブジェクトの生成.
		if(activityConfig.getUseDeviceVivrate()==true){
	        // The vibrator is fetched only when the config asks for it; otherwise it stays null
	        // and both setVibrate overloads just log an error.
	        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		}
		// 起動情報ログ.
		logManager.logInformation(logTag, "== MinoNor Activity start ===============");
		logManager.logInformation(logTag, " lib-version : %s", version);
		logManager.logInformation(logTag, " name        : %s", activityConfig.getActivityName());
		// The fps is printed with two decimals in a field five wide, so 30 is logged as "30.00".
		logManager.logInformation(logTag, " fps         : %05.2f", activityConfig.getFps());
		logManager.logInformation(logTag, " log mode    : %s", activityConfig.getLogMode().toString());
		logManager.logInformation(logTag, " log file    : %s", activityConfig.getLogFilename());
		logManager.logInformation(logTag, " draw mode   : %s", activityConfig.getDrawProcessMode().toString());
		//
		// 画面の向き.
		switch(getResources().getConfiguration().orientation){
		// Only portrait and landscape produce a line; any other orientation value logs nothing.
		case Configuration.ORIENTATION_PORTRAIT:
			logManager.logInformation(logTag, " orientation : PORTRAIT");
        	break;
        case Configuration.ORIENTATION_LANDSCAPE:
			logManager.logInformation(logTag, " orientation : LANDSCAPE");
        	break;
        default:
        	;
		}
		logManager.logInformation(logTag, "===========================================");
		//
		// 入力マネージャの生成.
		inputKeyManager=new TweInputKeyManager(this);
		// Key and touch managers are created on every start, but the two sensor managers only when
		// configured, which is why every sensor path below checks for null.
		inputTouchManager=new TweInputTouchManager(this);
		// 加速度センサーマネージャの生成.
		if(activityConfig.getUseDeviceAccelerometer()==true){
			inputAccelManager=new TweInputAccelManager(this);
		}
		// 姿勢センサーマネージャの生成.
		if(activityConfig.getUseDeviceOrientation()==true){
			inputOrientationManager=new TweInputOrientationManager(this);
		}
	}
	
	/**
	 * アクティビティ廃棄.
	 * GLSurfaceView実行中に呼び出されると, 開放したメモリにアクセスしようとしてABEが発生するので, synchronizedを行う.
	 */
	public void onDestroy(){
		// 破棄ログ出力.
		logManager.logInformation(logTag,"destroy.");
		// 排他制御
		synchronized(this){
			// 廃棄のフラグON.
			destroyFlag=true;
			// 独自廃棄メソッド.
			eventDestroy();
			// デストロイログ出力.
			logManager.logInformation(logTag,"end.");
			// 親の廃棄をコールする.
			super.onDestroy();
		}
	}
	
	/**	サーフェース作成時の呼び出し.
	 * OpenGLの初期設定を行い, 独自生成イベントを呼び出す.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// スクリーンサイズ取得.
		surfaceWidth=surfaceView.getWidth();
		// The view may not have been laid out yet, so these sizes can be 0 here; onSurfaceChanged
		// replaces them with the real surface size.
		surfaceHeight=surfaceView.getHeight();
		// ステータスログ
		logManager.logInformation(logTag, "surface created.");
		logManager.logInformation(logTag, "OpenGL Renderer %s", gl.glGetString(GL10.GL_RENDERER));
		// Each GL callback stores the GL object it was given, so getGL10 returns the one from the
		// latest callback.
		gl10Object=gl;
		//
	    /*
	     * By default, OpenGL enables features that improve quality
	     * but reduce performance. One might want to tweak that
	     * especially on software renderer.
	     */
		gl.glDisable(GL10.GL_DITHER);
		/*
		 * Some one-time OpenGL initialization can be made here
		 * probably based on features of this particular context
		 */
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		// The clear colour is always opaque; with the config's defaults the background is black.
		gl.glClearColor(activityConfig.getBackColorRed(),
				activityConfig.getBackColorGreen(),
				activityConfig.getBackColorBlue(),
				1);
		// Counter-clockwise triangles are front faces and the others are culled, so drawing code
		// has to wind its vertices counter-clockwise in GL coordinates.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glFrontFace(GL10.GL_CCW);
		// With depth testing off, overlap is decided only by draw order: whatever eventDrawFrame
		// draws later ends up on top.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		//
		nativeCodeInterface=new TweNativeCodeInterface();
		// ヴァーチャルイベント呼び出し.
		eventCreate();
	}
	
	/**	サーフェース変更時の呼び出し.
	 *
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// サーフェスチェンジログ作成.
		logManager.logInformation(logTag, "surface change.");
		//
		// GL設定
		gl10Object=gl;
		// The projection matrix is reset first because gluOrtho2D multiplies onto the current
		// matrix; without it, every surface change would stack another projection on top of the
		// last one.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glViewport(0, 0, width, height);
		// These values replace the ones read in onSurfaceCreated and are what getScreenWidth and
		// getScreenHeight return from now on.
		surfaceWidth=width;
		surfaceHeight=height;
		// 座標変換.
        GLU.gluOrtho2D(gl, 0, width, 0, height);
        // 行列モードをモデル変換に戻す.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
		// 画面情報を取得.
		WindowManager windowManager = getWindowManager();
		// The display metrics are only logged, for comparison with the surface size; nothing else
		// uses them.
		Display disp = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		disp.getMetrics(metrics);
		// サイズ情報ログ出力.
		logManager.logInformation(logTag, "--- SCREEN-INFOMATION ------------");
		// The value logged here is metrics.xdpi, the physical pixels per inch in x.
		logManager.logInformation(logTag, "           x-dip : %10.4f", metrics.xdpi);
		logManager.logInformation(logTag, "           y-dip : %10.4f", metrics.ydpi);
		logManager.logInformation(logTag, "    width-pixels : %5d", metrics.widthPixels);
		logManager.logInformation(logTag, "   height-pixels : %5d", metrics.heightPixels);
		logManager.logInformation(logTag, "         density : %10.4f", metrics.density);
		logManager.logInformation(logTag, "   scaledDensity : %10.4f", metrics.scaledDensity);
		logManager.logInformation(logTag, "   surface-width : %5d", width);
		logManager.logInformation(logTag, "  surface-height : %5d", height);
		logManager.logInformation(logTag, "---------------------------------");
	}
	
	/** フレーム描画.
	 *
	 */
	public void onDrawFrame(GL10 gl) {
		// The frame wait after this line happens before the lock is taken, so onDestroy is not
		// held up while the render thread sleeps.
		gl10Object=gl;
		
		// FPS待ち
		fpsManager.waitForFrametime();
		
		// 排他制御
		synchronized(this){
			// 廃棄されていたら抜ける
			if(destroyFlag){
				// Once onDestroy has set the flag and called eventDestroy, no later frame reaches
				// the action or draw hooks. The shared lock also makes a frame that is already
				// running finish before eventDestroy starts.
				return;
			}
			// 入力情報のリフレッシュ
			inputKeyManager.refresh();
			// Input is refreshed once per frame before the hooks run, so everything
			// eventActionFrame reads reflects the same moment; the sensor managers are null when
			// their sensor is not configured.
			inputTouchManager.refresh();
			if(inputAccelManager!=null){
				inputAccelManager.refresh();
			}
			if(inputOrientationManager!=null){
				inputOrientationManager.refresh();
			}
			
			// OpenGLクリア処理.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			// 独自ゲーム処理.
			eventActionFrame();
			// 独自描画処理.
			eventDrawFrame();
			
		}
	}
	
	/**レジュームイベント.
	 * アクティビティがレジュームされるときに呼び出される
	 */
	protected void onResume(){
		// レジュームログ出力.
		logManager.logInformation(logTag,"activity resume.");

		// 加速度センサーの開始.
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// The sensor service is fetched again on each resume. Only the first sensor of each type
		// is used, and registerListener's result becomes the flag that the getters check.
		if(activityConfig.getUseDeviceAccelerometer()==true){

			// 加速センサーのリスト取得。リストの０番目を取得します
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			// With no accelerometer on the device, nothing is registered and the flag stays false,
			// so getAccelX, getAccelY and getAccelZ return 0.
			if (sensors.size() > 0) {
				Sensor sensor = sensors.get(0);

				// リスナーに加速度センサーのデータ取得開始を登録・設定
				isRegisteredAccelerometer=sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
				// This line is logged whether or not registerListener succeeded.
				logManager.logInformation(logTag, "sensor registed.");
			}
		}
		// 姿勢センサーの開始.
		if(activityConfig.getUseDeviceOrientation()==true){
			// センサーの取得。
			sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

			// 姿勢センサーのリスト。リストの０番目を取得します
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
			// The same listener serves both sensor types; onSensorChanged tells them apart by
			// type.
			if (sensors.size() > 0) {
				Sensor sensor = sensors.get(0);

				// センサーのデータ取得開始.
				isRegisteredOrientation=sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
				logManager.logInformation(logTag, "sensor registed.");
			}
		}

		// GLSurfaceView needs the activity's resume forwarded so that its render thread starts
		// drawing again.
		super.onResume();
		surfaceView.onResume();
	}

	/**ポーズイベント.
	 * アクティビティがポーズされるときに呼び出される.
	 */
	protected void onPause(){
		// ログ出力.
		logManager.logInformation(logTag,"activity pause.");

		// センサー解放.
		if(isRegisteredAccelerometer == true || isRegisteredOrientation == true){
			// A single unregisterListener(this) call drops both sensors, because they were
			// registered on the same listener.
			sensorManager.unregisterListener(this);
			logManager.logInformation(logTag, "sensor unregisted.");
		}
		// The flags are cleared even when nothing was registered, so the sensor getters return 0
		// while paused, until onResume registers again.
		isRegisteredAccelerometer=false;
		isRegisteredOrientation=false;

		super.onPause();
		// Pausing the view stops the render thread and can release the GL context; if it does,
		// onSurfaceCreated and eventCreate run again after resume, so eventCreate can be called
		// more than once.
		surfaceView.onPause();
	}
	
	/**	独自初期化イベント.
	 * onCreate()内で, アクティビティ設定クラスの生成直後に呼び出される.<br>
	 * 主にActivityConfigに対する設定処理で使われる.<br>
	 * <b>注意事項</b><br>
	 * この時点ではTweLogManager, 各マネージャ, GL10は使用不可能である.
	 *
	 * @param activityConfig クラス解説参照.
	 */
	protected void initalizeActivity(TweActivityConfig activityConfig){
	}
	
	/**	独自生成イベント.
	 * サーフェス作成時に呼び出される.
	 */
	protected void eventCreate(){
	}
	
	/**	独自破棄イベント.
	 * アクティビティ終了時に呼び出される.
	 */
	protected void eventDestroy(){
	}
	
	/**	独自ゲーム処理イベント.
	 * 画面1コマ毎に呼び出される.
	 */
	protected void eventActionFrame(){
	}
	
	/**	独自描画処理イベント.
	 * 画面1コマ毎に呼び出される.
	 */
	protected void eventDrawFrame(){
	}
	
	// オブジェクトゲッタ
	/**	コンテキストを取得する.
	 * @return Returns this
	 */
	public Context getContext() {
		return this;
	}
	
	/**	コンテキストラッパを取得する.
	 * Activityのスーパークラス ContextWrapper として自身を返す.
	 * @return Returns this
	 */
	public ContextWrapper getContextWrpper() {
		return this;
	}
	
	/**	FPS値を取得する.
	 * FPSマネージャから, 計測されているFPS値を取得して返す.
	 * @return FPS値
	 */
	public float getFps() {
		// Before onCreate has built the fps manager, the method answers 0 instead of failing.
		if(fpsManager==null){
			return 0;
		}
		return fpsManager.getFps();
	}
	
	/**	ログマネージャを取得する.
	 *
	 * @return ログマネージャクラスのポインタ
	 */
	public TweLogManager getLogManager() {
		return logManager;
	}
	
	/**	スクリーン幅(ピクセル)を取得する.
	 * アクティビティのサーフェースの幅を取得し返す. 幅情報は, onSurfaceChangedのタイミングで取得しているため
	 * eventCreateなどのイベントでは0が返ってくる可能性がある.
	 * @return スクリーン幅
	 */
	public int getScreenWidth() {
		// This is 0 until onSurfaceCreated has read the view size, and it follows every later
		// onSurfaceChanged.
		return surfaceWidth;
	}
	
	/**	スクリーン高さ(ピクセル)を取得する.
	 * アクティビティのサーフェースの高さを取得し返す. 高さ情報は, onSurfaceChangedのタイミングで取得しているため
	 * eventCreateなどのイベントでは0が返ってくる可能性がある.
	 * @return スクリーン高さ(ピクセル)
	 */
	public int getScreenHeight() {
		return surfaceHeight;
	}
	
	// key関連イベント
	/**	キーダウンイベント.
	 * キー入力があった時点
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// InputManagerが作成されていたらキー処理を実施.
		if(inputKeyManager==null){
			return super.onKeyUp(keyCode, event);
		}
		// The key is recorded before the config decides whether Android also handles it.
		inputKeyManager.keyDown(keyCode);

		//
		// コンフィング値でKeyEventのDefaultアクションを呼び出すかどうか
		if(activityConfig.getKeyDefaultAction(keyCode)==true){
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the event. For example, after
		// setKeyDefaultAction(KeyEvent.KEYCODE_VOLUME_UP, false) the key is still recorded, but
		// the volume no longer changes. Key codes 84 and above always get the default action.
		return true;
	}
	
	/**	キーアップイベント.
	 * キー入力があった時点から, 離された時点
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event){
		// InputManagerが作成されていたらキー処理を実施.
		if(inputKeyManager==null){
			return super.onKeyUp(keyCode, event);
		}
		// Releases follow the same rule as presses, so a key's default action is either kept for
		// both or skipped for both.
		inputKeyManager.keyUp(keyCode);
		//
		// コンフィング値でKeyEventのDefaultアクションを呼び出すかどうか
		if(activityConfig.getKeyDefaultAction(keyCode)==true){
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}
	
	// タッチ関連イベント
	/**
	 * スクリーンタッチ.
	 */
	public boolean onTouchEvent(MotionEvent event){
		// InputManagerが作成されていたらタッチ処理を実施.
		if(inputTouchManager==null){
			return super.onTouchEvent(event);
		}
		// イベントの種類を割り出す.
		switch(event.getAction()){
		// DOWN and MOVE both call screenDown with the current coordinates, so a drag keeps
		// updating the touch point; other action values are left unhandled.
		case MotionEvent.ACTION_DOWN:
			// スクリーンダウン処理を行う.
			inputTouchManager.screenDown(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			//ムーブはダウンと同じにする.
			inputTouchManager.screenDown(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// スクリーンアップ処理を行う.
			inputTouchManager.screenUp();
			break;
		}
		// The event is always passed on to Activity as well, whatever the switch did.
		return super.onTouchEvent(event);
	}
	
	
	// インターフェースイベント
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getKeyPush(int)
	 */
	public boolean getKeyPush(int keyCode) {
		// The key and touch getters from here down to getScreenDownFrame all follow one pattern:
		// before onCreate has built the manager, they report "not pressed", 0 frames or a fresh
		// TwePoint.
		if(inputKeyManager==null){
			return false;
		}
		return inputKeyManager.getKeyPush(keyCode);
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getKeyDown(int)
	 */
	public boolean getKeyDown(int keyCode) {
		if(inputKeyManager==null){
			return false;
		}
		return inputKeyManager.getKeyDown(keyCode);
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getKeyUp(int)
	 */
	public boolean getKeyUp(int keyCode) {
		if(inputKeyManager==null){
			return false;
		}
		return inputKeyManager.getKeyUp(keyCode);
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getKeyDownFrame(int)
	 */
	public int getKeyDownFrame(int keyCode) {
		if(inputKeyManager==null){
			return 0;
		}
		return inputKeyManager.getKeyDownFrame(keyCode);
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getScreenPush()
	 */
	public boolean getScreenPush() {
		if(inputTouchManager==null){
			return false;
		}
		return inputTouchManager.getPush();
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getScreenDown()
	 */
	public boolean getScreenDown() {
		if(inputTouchManager==null){
			return false;
		}
		return inputTouchManager.getDown();
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getScreenUp()
	 */
	public boolean getScreenUp() {
		if(inputTouchManager==null){
			return false;
		}
		return inputTouchManager.getUp();
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getTouchPoint()
	 */
	public TwePoint getTouchPoint() {
		if(inputTouchManager==null){
			return new TwePoint();
		}
		return inputTouchManager.getTouchPoint();
	}
	/* (非 Javadoc)
	 * @see minoNor.TweActivityInterface#getScreenDownFrame()
	 */
	public int getScreenDownFrame() {
		if(inputTouchManager==null){
			return 0;
		}
		return inputTouchManager.getDownFrame();
	}
	
	/**
	 * 音楽終了イベント.
	 */
	public void onCompletion(MediaPlayer mediaPlayerObject) {
	}
	
	/**
	 * オーディオ終了イベント取得.
	 * MediaPlayerにこの戻り値をセットすると, 演奏終了時に通知される.
	 * 本TweActivityでは返り値がthisになっているので自身にコールバックがくる.
	 * @return オーディオ終了イベント取得用インフェース.
	 */
	public MediaPlayer.OnCompletionListener getCompletionListener(){
		// Because this returns the activity, a MediaPlayer given this listener calls onCompletion
		// above, which does nothing unless a subclass overrides it.
		return this;
	}
	
	/**
	 * ネイティブコードインターフェースを取得する.
	 * ネイティブモードで実行する際にはこのインターフェースからネイティブコードを実行する.
	 * @return ネイティブコードインターフェース
	 */
	public TweNativeCodeInterface getNativeCode(){
		// This is null until the first onSurfaceCreated and is replaced with a new instance each
		// time the surface is created again.
		return nativeCodeInterface;
	}

	/**
	 * 描画プロセスモードを取得する.
	 * この情報を元に, ドローの各クラス(TweAnimation2D等)はネイティブコードで動作するのか,
	 * Javaのみで動作するのかを決定する.<br>
	 * この描画モードはアクティビティ設定クラス(TweActivityConfig)から取得する.<br>
	 * 設定クラスが無い場合はNORMALを返す.
	 * @return 描画プロセスモード
	 */
	public TweDrawProcessMode getDawProcessMode(){
		if(activityConfig==null){
			logManager.logWarning(logTag, "activiy config is none.");
			return TweDrawProcessMode.NORMAL;
		}
		return activityConfig.getDrawProcessMode();
	}
	
	/**
	 * センサー精度変更イベント.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	/**
	 * センサー値変更イベント.
	 */
	public void onSensorChanged(SensorEvent event) {
		//
		// 変化値を各managerに伝える.
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Accelerometer readings are passed in x, y, z order from values[0] to values[2].
			if(inputAccelManager!=null){
				// 加速度センサーの場合
				inputAccelManager.accelChange(
						event.values[0],
						event.values[1],
						event.values[2]
				);
			}
	    }
	    else if(event.sensor.getType() == Sensor.TYPE_ORIENTATION){
			// For the orientation sensor, values[0], [1] and [2] are azimuth, pitch and roll, in
			// that order.
			if(inputOrientationManager!=null){
				// 姿勢センサーの場合
				inputOrientationManager.orientationChange(
						event.values[0],
						event.values[1],
						event.values[2]
				);
			}
	    }
	}
	
	/**
	 * 加速度センサー値X取得.
	 * センサーが有効でない場合は0を返す.
     * @return センサー値
	 */
	public float getAccelX(){
		// Both checks are needed: the manager can exist while the sensor is unregistered, during a
		// pause or on a device without one, and then 0 is returned instead of the last stored
		// reading.
		if(inputAccelManager==null || isRegisteredAccelerometer==false){
			return 0;
		}
		return inputAccelManager.getAccelX();
	}
	
	/**
	 * 加速度センサー値Y取得.
	 * センサーが有効でない場合は0を返す.
     * @return センサー値
	 */
	public float getAccelY(){
		if(inputAccelManager==null || isRegisteredAccelerometer==false){
			return 0;
		}
		return inputAccelManager.getAccelY();
	}
	
	/**
	 * 加速度センサー値Z取得.
	 * センサーが有効でない場合は0を返す.
     * @return センサー値
	 */
	public float getAccelZ(){
		if(inputAccelManager==null || isRegisteredAccelerometer==false){
			return 0;
		}
		return inputAccelManager.getAccelZ();
	}
	
	/**
	 * Javaでアセットに置いたフォントを取得するグルーメソッド.
	 *
	 * @param fontFileName アセットに登録したフォントファイル名
	 * @return Java用フォントオブジェクト
	 */
	public Typeface createFontFromAssets(String fontFileName) {
		// The name is resolved relative to the app's assets folder, not as a file-system path.
		return Typeface.createFromAsset(getAssets(), fontFileName);
	}
	
	
	/**
	 * Javaでファイルからフォントを取得するグルーメソッド.
	 *
	 * @param fontFileName フォントファイル名
	 * @return Java用フォントオブジェクト
	 */
	public Typeface createFontFromFile(String fontFileName) {
		// Unlike the asset variant, this takes a file-system path.
		return Typeface.createFromFile(fontFileName);
	}
	
	/**
	 * 姿勢センサー値Azimuth(方位角)取得.
	 * センサーが有効でない場合は0を返す.
	 * @return センサー値
	 */
	public float getOrientationAzimuth(){
		// The same two checks as the accelerometer getters apply to all three orientation getters:
		// 0 comes back unless the manager exists and the sensor is registered.
		if(inputOrientationManager==null || isRegisteredOrientation==false){
			return 0;
		}
		return inputOrientationManager.getOrientationAzimuth();
	}

	/**
	 * 姿勢センサー値Pitch取得.
	 * センサーが有効でない場合は0を返す.
	 * @return センサー値
	 */
	public float getOrientationPitch(){
		if(inputOrientationManager==null || isRegisteredOrientation==false){
			return 0;
		}
		return inputOrientationManager.getOrientationPitch();
	}

	/**
	 * 姿勢センサー値Roll取得.
	 * センサーが有効でない場合は0を返す.
	 * @return センサー値
	 */
	public float getOrientationRoll(){
		if(inputOrientationManager==null || isRegisteredOrientation==false){
			return 0;
		}
		return inputOrientationManager.getOrientationRoll();
	}
	
	/**
	 * 加速度センサー有効化確認取得.
	 * 加速度センサーが有効かどうかを取得する.<br>
	 * アクティビティのonResume()でセンサーが登録される.
	 * デバイスが加速度センサーに対応していない場合は, false.
	 */
	public boolean isAccelerometerActive(){
		// This is false before the first onResume, after every onPause, and whenever the device
		// had no accelerometer at the last resume.
		return isRegisteredAccelerometer;
	}
	
	/**
	 * 姿勢センサー有効化確認取得.
	 * 姿勢センサーが有効かどうかを取得する.<br>
	 * アクティビティのonResume()でセンサーが登録される.
	 * デバイスが姿勢センサーに対応していない場合は, false.
	 */
	public boolean isOrientationActive(){
		return isRegisteredOrientation;
	}

	/**バイブレータ.
	 * バイブを使用する. vibrate パーミッション が必要
	 * @param millsecond バイブの時間(ミリ秒)
	 */
	public void setVibrate(long millsecond) {
		// The vibrator is null unless the config enabled it, and then the request is only logged.
		if(vibrator==null){
			logManager.logError(logTag, "vibrator object none. ");
			return;
		}
		vibrator.vibrate(millsecond);
	}
	
	/**	バイブレータ詳細設定.
	 * バイブを詳細に設定できる. 処理はandroidに任せる. 繰り返しは行わない.
	 * @param pattern バイブのパターン(ミリ秒の配列)
	 */
	public void setVibrate(long[] pattern) {
		if(vibrator==null){
			logManager.logError(logTag, "vibrator object none. ");
			return;
		}

		// A repeat index of -1 plays the pattern once. Entries alternate wait and vibrate times,
		// so {0, 100, 50, 100} starts at once, buzzes for 100 ms, pauses for 50 ms and buzzes
		// again for 100 ms.
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * GL10オブジェクトを取得する.
	 * OpenGLで実行中のオブジェクトを返す.
	 * @return GL10オブジェクト
	 */
	public GL10 getGL10(){
		// This is null until the first surface callback. Calls through it belong on the render
		// thread, since that thread owns the GL context.
		return gl10Object;
	}
	
	/**	データ保存ディレクトリパスを取得する.
	 * データ保存ディレクトのパスを取得する. これはFileクラスで自分で取得しなくてもこのメソッドでずばり取得できる.
	 * @return 自分のアプリケーションディレクトリのパス
	 */
	public String getDataDirectoryPath() {
		// TweActivityConfig's constructor calls this to build its default log path, so it runs
		// inside onCreate after super.onCreate, once the context can resolve getFilesDir.
		return getFilesDir().getAbsolutePath();
	}
	
}
