/*
 * Measures the milliseconds between start() and end() with SystemClock.uptimeMillis, which does
 * not count deep sleep. Both times begin at 0, so call start() before end().
 */
package minoNor;

import android.os.SystemClock;

/**
 * 経過時間を計測するクラスです。
 * 処理「開始」と「終了」からの経過時間を、
 * ミリ秒単位で取得することができます。
 */
public class TweStopWatchTimer {
	
	private long startTime = 0;
	private long endTime = 0;
	
	
	/**
	 * 計測を開始します。
	 */
	public void start(){
		this.startTime = SystemClock.uptimeMillis();
	}
	
	
	/**
	 * 計測を終了します。
	 */
	public void end(){
		this.endTime = SystemClock.uptimeMillis();
	}
	
	
	/**
	 * 開始から終了までの経過時間をミリ秒単位で取得します。
	 * @return	経過時間
	 */
	public long getElapsedTime(){
		return this.endTime - this.startTime;
	}
	
}
