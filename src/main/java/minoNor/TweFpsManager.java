package minoNor;

import android.os.SystemClock;

import java.util.LinkedList;

/**
 * FPS(FramePerSecond)管理処理。<br><br>
 * 
 * 生成時にFPSの目標値を受け取り、毎フレームの待機処理で目標を達成するように<br>
 * 処理を行う。<br>
 * 必ず、毎フレームの最後に[ {@link #waitForFrametime()} ]を呼び出すように<br>
 * 設計すること。<br><br>
 * 
 * また、FPS値を取得することが可能で、その値は内部では10フレームでの移動平均を
 *  行う。<br>
 *  取得時に[ {@link #getFps()} ]を呼び出す。
 *
 */
class TweFpsManager {

	/**
	 * FPS値を求める際のサンプルフレーム数
	 */
	final int sampleCount = 10 ;
	/**
	 * FPS目標値
	 */
	private float fpsTarget;
	private long  frameTime;
	/**
	 * 前回描画終了時時間
	 */
	private long  lastTime;

	/**
	 * FPSの計算用時間リスト
	 */
	private LinkedList<Long> frameTimeList;
	/**
	 * 指定個数分の処理時間合計
	 */
	private long  sampleSumTime;
	/**
	 * 現在の時点でのFPS値
	 */
	private float fpsNow;
	
	/**
	 * コンストラクタ
	 * @param fpsTarget FPS目標値(0で時間待機しない)
	 */
	public TweFpsManager(float fpsTarget) {
		// 1フレームの時間を設定する
		this.fpsTarget = fpsTarget;
		if ( fpsTarget != 0 ) {
			// The frame time is truncated to whole milliseconds: a target of 60 gives 16 ms, so
			// frames are capped at about 62 fps. A target of 0 disables waiting.
			this.frameTime = (long)(1000.0f/this.fpsTarget);
		}
		else {
			this.frameTime = 0;
		}
		
		// 処理時間の初期化をする
		lastTime = 0;
		sampleSumTime = 0;
		fpsNow = 0.0f;
		
		frameTimeList = new LinkedList<Long>();
		for ( int i=0; i<sampleCount; ++i ) {
			frameTimeList.add( 0L );
		}
	}
		
	/**
	 * フレーム時間を調整する為、待機する。<br>
	 * 現在のフレームで経過した時間を取得して、フレーム時間に
	 * 調整する為に必要に応じて、処理を待機する。
	 */
	public void waitForFrametime() {
		long diffTime = 0;

		// 時間を取得して経過時間を調整する
		long currentTime = SystemClock.uptimeMillis();
		diffTime = currentTime-lastTime;
		if ( diffTime < frameTime ) {
			// 時間経過が早い場合は待機する
            if ( lastTime > 0 ) {
    			// lastTime is 0 only before the first call, so the first frame never sleeps. The
    			// wait runs on the same clock as the measurement, uptimeMillis.
    			SystemClock.sleep(frameTime - diffTime);
            }
		}

		// This is measured after the sleep, so the sample covers the whole frame including the
		// wait.
		diffTime = SystemClock.uptimeMillis() - lastTime;
		sampleSumTime += diffTime;
		frameTimeList.add( diffTime );
		// The list always holds 10 entries: one is added and the oldest removed, so sampleSumTime
		// is the sum of the last 10 frames.
		sampleSumTime -= frameTimeList.poll();
		
		// Example: ten 20 ms frames sum to 200, average 20, giving 50 fps. The first sample spans
		// from uptime 0, so readings stay near 0 until it leaves the window.
		long frameTimeAverage = sampleSumTime/sampleCount;
		
		if ( frameTimeAverage != 0 ) {
			fpsNow = 1000.0f/frameTimeAverage; 
		}
		else {
			fpsNow = 0.0f;
		}
	
		lastTime = SystemClock.uptimeMillis();
	}
	
	
	/**
	 * 現在のFPS値を取得する。
	 * @return FPS値
	 */
	public float getFps() {
		return fpsNow;
	}

}
