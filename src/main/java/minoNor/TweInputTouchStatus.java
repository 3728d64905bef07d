/*
 * Tracks one touch as a small state machine driven by two event calls and a per-frame refresh.
 * screenDown and screenUp only mark a pending transition (DOWN_READY or UP_READY). refresh
 * promotes that transition and counts frames, so the queries answer for the frame since the last
 * refresh.
 */
package minoNor;

//!	入力の現在の状態を管理するクラスです
class TweInputTouchStatus {
	enum Status {
		NONE,			//!< 未入力
		DOWN_READY,		//!< 入力開始
		DOWN,			//!< 入力中間
		UP_READY,		//!< 入力終了開始
		UP,				//!< 入力終了
	}
	
	private Status status;			//!< 現在のステータス
	private int frameCount; 		//!< 入力開始してからのフレーム数
    private TwePoint touchDownPoint;	//!< タッチ位置
    
    //!	コンストラクタです
    public TweInputTouchStatus() {
    	status = Status.NONE;
    	frameCount = 0;
    	touchDownPoint = new TwePoint();
    }
    
    //! 入力が始まった瞬間かどうか
    public boolean getPush() {
    	// frameCount becomes 1 on the first refresh after a press, so this is true for exactly one
    	// frame.
    	if( frameCount == 1) {
    		return true;
    	}
    	return false;
    }
    
    //! 入力中かどうか
    public boolean getDown() {
    	if( status!=Status.DOWN && status!=Status.UP_READY) {
    		return false;
    	}
    	return true;
    }

    //! 入力が終了した瞬間かどうか
    public boolean getUp() {
    	if( status==Status.UP) {
    		return true;
    	}
    	return false;
    }

    //!	入力を開始してからのフレーム数を取得します
    public int getDownFrame() {
    	return frameCount;
    }

    //!	スクリーンを押したときイベント
    public void screenDown(float inputX, float inputY) {
    	touchDownPoint.setPoint(inputX, inputY);
    	if( status == Status.NONE) {
    		status = Status.DOWN_READY;
    	}
    }

    //!	タッチしている点を取得します
    public TwePoint getTouchPoint() {
    	return touchDownPoint;
    }
    
    //!	スクリーンを放したときイベント
    public void screenUp() {
   		status = Status.UP_READY;
    }

    //! 情報をリフレッシュします
    public boolean refresh() {
    	switch(status) {
    	case DOWN_READY:
    		status = Status.DOWN;
    		break;
    	case UP_READY:
    		status = Status.UP;
    		break;
    	case UP:
    		// A released touch reports getUp for one frame, then returns to NONE with the count
    		// cleared, e.g. press, refresh (DOWN, 1), release, refresh (UP, 2), refresh (NONE, 0).
    		status = Status.NONE;
    		frameCount = 0;
    		break;
    	default:
    		break;
    	}
    	
    	if( status != Status.NONE) {
    		frameCount += 1;
    	}
    	
    	return true;
    }
}
