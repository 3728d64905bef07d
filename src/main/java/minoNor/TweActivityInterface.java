package minoNor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;

import javax.microedition.khronos.opengles.GL10;

/** TweActivityのインターフェース
 * 
 */
public interface TweActivityInterface {
	/** ログマネージャのゲッター. */
	public TweLogManager getLogManager();
	/** FPS値を取得する.
	 * @return FPS値
	 */
	public float getFps();
	/** コンテキストを取得する.
	 * 
	 * @return コンテキスト
	 */
	public Context getContext();
	/** コンテキストラッパを取得する.
	 * @return コンテキストラッパ
	 */
	public ContextWrapper getContextWrpper();
	/** スクリーン幅を取得する.
	 * @return スクリーン幅
	 */
	public int getScreenWidth();
	/** スクリーン高さを取得する.
	 * @return スクリーン高さ
	 */
	public int getScreenHeight();
	/** キーの押しブール値を取得する.
	 * @return キーの押しブール値
	 */
	public boolean getKeyPush(int keyCode);
	/** キーの押し始めブール値を取得する.
	 * @return キーの押し始めブール値
	 */
	public boolean getKeyDown(int keyCode);
	/** キーの離しブール値を取得する.
	 * @return キーの離しブール値
	 */
	public boolean getKeyUp(int keyCode);
	/** キーを押し始めてからのフレーム数を取得する.
	 * @return キーを押し始めてからのフレーム数
	 */
	public int getKeyDownFrame(int keyCode);
	/** スクリーンの押しブール値を取得する.
	 * @return スクリーンの押しブール値
	 */
	public boolean getScreenPush();
	/** スクリーンの押し始めブール値を取得する.
	 * @return スクリーンの押し始めブール値
	 */
	public boolean getScreenDown();
	/** スクリーンの離しブール値を取得する.
	 * @return スクリーンの離しブール値
	 */
	public boolean getScreenUp();
	/** タッチしている座標を取得する.
	 * @return タッチしている座標
	 */
	public TwePoint getTouchPoint();
	/** スクリーンを押し始めてからのフレーム数を取得する.
	 * @return スクリーンを押し始めてからのフレーム数
	 */
	public int getScreenDownFrame();
	/** オーディオ終了イベント取得用インフェース.
	 * @return オーディオ終了イベント取得用インフェース
	 */
	public MediaPlayer.OnCompletionListener getCompletionListener();
	/** バイブレータ.
	 * @param millsecond バイブの時間(ミリ秒)
	 */
	public void setVibrate(long millsecond);
	/** バイブレータ詳細設定.
	 * @param pattern バイブのパターン(ミリ秒の配列)
	 */
	public void setVibrate(long[] pattern);
	/** GL10オブジェクトを取得する.
	 * @return GL10オブジェクト
	 */
	public GL10 getGL10();
	/** データ保存ディレクトリパスを取得する.
	 * @return データ保存ディレクトリパス
	 */
	public String getDataDirectoryPath();
	/** ネイティブコードのインターフェースを取得する.
	 * @return ネイティブコードのインターフェース
	 */
	public TweNativeCodeInterface getNativeCode();
	/** 描画のプロセスモードを取得する.
	 * @return 描画のプロセスモード
	 */
	public TweDrawProcessMode getDawProcessMode();
	
	/**
	 * 加速度センサー値X取得.
     * @return センサー値
	 */
	public float getAccelX();
	
	/**
	 * 加速度センサー値Y取得.
     * @return センサー値
	 */
	public float getAccelY();
	
	/**
	 * 加速度センサー値Z取得.
     * @return センサー値
	 */
	public float getAccelZ();
	
	/**
	 * アセットマネージャ取得.
	 * @return アセットマネージャ
	 */
	public AssetManager getAssets();

	/**
	 * Javaでアセットに置いたフォントを取得するグルーメソッド.
	 *
	 * @param fontFileName アセットに登録したフォントファイル名
	 * @return Java用フォントオブジェクト
	 */
	public Typeface createFontFromAssets(String fontFileName);
	
	/**
	 * Javaでファイルからフォントを取得するグルーメソッド.
	 *
	 * @param fontFileName フォントファイル名
	 * @return Java用フォントオブジェクト
	 */
	public Typeface createFontFromFile(String fontFileName);
	
	/**
	 * 姿勢センサー値Azimuth(方位角)取得.
	 * @return センサー値
	 */
	public float getOrientationAzimuth();

	/**
	 * 姿勢センサー値Pitch取得.
	 * @return センサー値
	 */
	public float getOrientationPitch();

	/**
	 * 姿勢センサー値Roll取得.
	 * @return センサー値
	 */
	public float getOrientationRoll();
	/**
	 * 加速度センサー有効化確認取得.
	 * 加速度センサーが有効かどうかを取得する.<br>
	 * アクティビティのonResume()でセンサーが登録される.
	 * デバイスが加速度センサーに対応していない場合は, false.
	 */
	public boolean isAccelerometerActive();
	
	/**
	 * 姿勢センサー有効化確認取得.
	 * 姿勢センサーが有効かどうかを取得する.<br>
	 * アクティビティのonResume()でセンサーが登録される.
	 * デバイスが姿勢センサーに対応していない場合は, false.
	 */
	public boolean isOrientationActive();
}
