package minoNor;

/**
 * キー入力の制御処理<br>
 *   ・1フレームで押し下げ<br>
 *   ・1フレームで押し上げ<br>
 */
class TweInputKeyStatus {
	
	// キー内部ステータス
	enum Status {
		DOWN_READY,		// 押し下げ準備
		DOWN,			// 押し下げ
		UP_READY,		// 押上げ準備
		UP				// 押上げ
	};
	
	// キーコード
	private int keyCode;
	// キーステータス
	private Status status = Status.DOWN_READY;
	// フレームカウンタ
	private int frameCount;

	/**
	 * コンストラクタ<br>
	 * <br>
	 * @param keyCode キーコード
	 */
	public TweInputKeyStatus(int keyCode) {
		this.keyCode = keyCode;
		this.frameCount = 0;
	}
	
	/**
	 * キーコードを取得する。
	 * @return キーコード
	 */
	public int getKeyCode() {
		return keyCode;
	}
	
	/**
	 * このキーが初フレームにある（押された直後）かを取得する。
	 * @return 押され直後
	 */
	public boolean getPush() {
		// This is true only for the first refreshed frame after the press.
		if ( frameCount == 1 ) {
			return true;
		}
		return false;
	}
	
	/**
	 * このキーが押下状態にあるかを取得する。
	 * @return 押下状態
	 */
	public boolean getDown() {
		// UP_READY still counts as down, so a release becomes visible only after the next refresh.
		if ( status == Status.DOWN || status == Status.UP_READY ) {
			return true;
		}
		return false;
	}
	
	/**
	 * このキーが押上状態にあるかを取得する。<br>
	 * （現在のフレームで押上直後か、過去のフレームで押し上げ状態を通知済みなら true ）
	 * @return 押上状態
	 */
	public boolean getUp() {
		if ( status == Status.UP ) {
			return true;
		}
		return false;
	}
	
	/**
	 * このキーのフレームカウンタ( フレーム数 )を取得する。<br>
	 * 押し下がってからの継続フレーム数
	 * @return フレームカウンタ
	 */
	public int getDownFrame() {
		return frameCount;
	}

	/**
	 * キーの押上イベントの通知を処理する。
	 */
	public void keyUp() {
		// 押上げ準備状態にする
		status = Status.UP_READY;
	}
	
	/**
	 * キーの状態を更新する。<br>
	 * @return キー状態が有効か？（押上状態で、状態通知済みなら false）
	 */
	public boolean refresh() {
		// Each refresh moves one step: DOWN_READY to DOWN, and UP_READY to UP. DOWN stays until
		// keyUp. The frame count rises on every refresh until UP returns false.
		switch ( status ) {
			case DOWN_READY:
				status = Status.DOWN;
				break;
			// If keyUp arrives before the first refresh, this step sets the count to 1. That frame
			// then reads as both pushed and up, but not down.
			case UP_READY:
				status = Status.UP;
				break;
			case UP:
				// 押上が通知済みなら false通知をしてこれ以上のカウントをさせない
				return false;
			default:
				break;
		}
		++frameCount;
		return true;
	}

}
