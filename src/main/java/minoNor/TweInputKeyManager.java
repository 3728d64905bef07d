/*
 * Tracks keyboard state per frame. keyDown and keyUp record events as they arrive, refresh
 * advances each key's status once per frame, and the getters answer for the state after the latest
 * refresh. A key stays in the list from its first keyDown until the refresh after its release has
 * been reported. Every public method is synchronized on the manager, so calls from different
 * threads do not interleave.
 */
package minoNor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * キー入力の制御処理<br>
 *   ・過去からの押下タイミング<br>
 */
class TweInputKeyManager {
	
	// 管理をローカルでするキー状態を格納するリスト
	private List<TweInputKeyStatus> downKeyList;
	// ログマネージャ
	private TweLogManager logManager;
	private String logTag = "TweInputKeyManager";
	
	public TweInputKeyManager(TweActivityInterface activityInterface) {
		downKeyList = Collections.synchronizedList( new ArrayList<TweInputKeyStatus>() );
		logManager = activityInterface.getLogManager();
		logManager.logInformation( logTag, "create.");
	}

	/**
	 * キーの押下イベントの通知を処理する。
	 * 
	 * @param keyCode 押下されたキーコード
	 */
	public synchronized void keyDown(int keyCode) {
		// 既にリストにあるキーは何もせず、
		// 無い場合は新規に押下キーとして登録する
		for ( TweInputKeyStatus keyStatus : downKeyList ) {
			// A repeated keyDown for a code already listed is ignored, including one that arrives
			// after release but before the entry is removed.
			if ( keyStatus.getKeyCode() == keyCode ) {
				return ;
			}
		}
		// A new entry has frameCount 0, so getKeyPush becomes true only after the next refresh
		// sets it to 1.
		downKeyList.add( new TweInputKeyStatus(keyCode) );
	}
	
	/**
	 * キーの押上イベントの通知を処理する。
	 * @param keyCode 押し上げされたキーコード
	 */
	public synchronized void keyUp(int keyCode) {
		for ( TweInputKeyStatus keyStatus : downKeyList ) {
			if ( keyStatus.getKeyCode() == keyCode ) {
				keyStatus.keyUp();
			}
		}
	}

	/**
	 * キー入力状態の更新をする
	 */
	public synchronized void refresh() {
		// イベント処理で受けたキーの押し下げ、放しの情報のリストを更新する。
		// また、押し上げされて、その状態通知を終了したキーがある場合は、
		// これ以上の通知が不要になるためリストから削除する。
		Iterator<TweInputKeyStatus> it = downKeyList.iterator();
		while ( it.hasNext() ) {
			TweInputKeyStatus keyStatus = it.next();
			boolean keyStatusContinue = keyStatus.refresh();
			// A key pressed and released within one frame goes from DOWN_READY to UP_READY, so
			// this refresh sets UP with frameCount 1. getKeyPush and getKeyUp are then both true
			// and getKeyDown is false, and the following refresh returns false and removes the
			// entry.
			if ( keyStatusContinue == false ) {
				// キーの状態参照(イベント通知を受けた)のが終了したら不要になるので削除する
				it.remove();
			}
		}
	}

	/**
	 * キーが押下されたフレームであるかを取得する。
	 * @param keyCode キーコード
	 * @return 押されたフレーム
	 */
	public synchronized boolean getKeyPush(int keyCode) {
		// Unlisted codes give false here and in the other boolean getters, and 0 from
		// getKeyDownFrame.
		for ( TweInputKeyStatus keyStatus : downKeyList ) {
			if ( keyStatus.getKeyCode() == keyCode ) {
				return keyStatus.getPush();
			}
		}
		return false;
	}
	
	/**
	 * キーが押し下げされているかどうかを取得する。
	 * @param keyCode キーコード
	 * @return 押し下げ状態
	 */
	public synchronized boolean getKeyDown(int keyCode) {
		for ( TweInputKeyStatus keyStatus : downKeyList ) {
			if ( keyStatus.getKeyCode() == keyCode ) {
				return keyStatus.getDown();
			}
		}
		return false;
	}
	
	/**
	 * キーが押し上げされたフレームであるかを取得する。
	 * @param keyCode キーコード
	 * @return 押し上げされたフレームである
	 */
	public synchronized boolean getKeyUp(int keyCode) {
		for ( TweInputKeyStatus keyStatus : downKeyList ) {
			if ( keyStatus.getKeyCode() == keyCode ) {
				return keyStatus.getUp();
			}
		}
		return false;
	}
	
	/**
	 * キーが押し下がってからの継続フレーム数を取得する。
	 * @param keyCode キーコード
	 * @return 押下フレーム数（押し下げられていない場合は0）
	 */
	public synchronized int getKeyDownFrame(int keyCode) {
		for ( TweInputKeyStatus keyStatus : downKeyList ) {
			if ( keyStatus.getKeyCode() == keyCode ) {
				return keyStatus.getDownFrame();
			}
		}
		return 0;
	}
}
