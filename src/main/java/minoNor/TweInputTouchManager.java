/*
 * Forwards touch events and per-frame queries to one owned TweInputTouchStatus, which holds all of
 * the state; the manager itself only adds a log line on creation. screenDown and screenUp may
 * arrive at any time, while refresh is meant to run once per frame so that push, up and frame
 * counts advance.
 */
package minoNor;

//!	入力を管理するクラスです
final class TweInputTouchManager {
	private TweInputTouchStatus inputTouchStatus;
	
	private TweLogManager logManager;
    private String logTag = "TweInputTouchManager";
    
    public TweInputTouchManager(TweActivityInterface activityInterface) {
    	inputTouchStatus = new TweInputTouchStatus();
    	
    	logManager = activityInterface.getLogManager();
    	logManager.logInformation(logTag, "create.");
    }
    
    public void screenDown(float inputX, float inputY) {
    	inputTouchStatus.screenDown(inputX, inputY);
    }

    public void screenUp() {
    	inputTouchStatus.screenUp();
    }
    
    public TwePoint getTouchPoint() {
    	return inputTouchStatus.getTouchPoint();
    }

	public void refresh() {
		inputTouchStatus.refresh();
	}
	
	public boolean getPush() {
		return inputTouchStatus.getPush();
	}

	public boolean getDown() {
		return inputTouchStatus.getDown();
	}
	
	public boolean getUp() {
		return inputTouchStatus.getUp();
	}
	
	public int getDownFrame() {
		return inputTouchStatus.getDownFrame();
	}
}
