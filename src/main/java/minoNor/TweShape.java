/*
 * Base for the drawable shapes, holding the activity interface and a blend mode that subclasses
 * apply through setBlend just before they draw. The mode starts as NORMAL.
 */
package minoNor;

import javax.microedition.khronos.opengles.GL10;

class TweShape {
	
	//ブレンドモード.
    protected TweBlendMode blendMode;
    
    //アクティビティのインターフェース
    protected TweActivityInterface activityInterface;

	/**
	 * 抽象的な、図形パラメータと機能の集積クラス
	 * @param activityInterface テクノエクスプレスアクティビティのインターフェース
	 */
    public TweShape(TweActivityInterface activityInterface) {
    	
    	this.activityInterface = activityInterface;    	
    	setBlendMode(TweBlendMode.NORMAL);
    }
    
    /**
    * ブレンド方式を変える
    * @param blendMode ブレンドモード
    */
    public void setBlendMode(TweBlendMode blendMode) {
    	this.blendMode = blendMode;
    	
    }
    
    /**
    * ブレンド方式をOpenGLに設定する
    */
    protected void setBlend() {
    	
    	GL10 gl = activityInterface.getGL10();
    	 	
    	// Any mode other than NONE turns blending on.
    	if (blendMode != TweBlendMode.NONE) {
            gl.glEnable(GL10.GL_BLEND);
            
    	} else {
            gl.glDisable(GL10.GL_BLEND);
    	}
    	switch (blendMode) {
    	case NORMAL: //ノーマル
            // The source is weighted by its alpha and the destination by one minus it, e.g. alpha
            // 0.25 gives 25% source and 75% destination.
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		break;
    	case ADD: //加算
            // Adds the alpha-weighted source onto the destination, so overlaps brighten.
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
    		break;
    	// NONE and any other mode leave the blend function as GL last had it; for NONE this has no
    	// effect because blending is off.
    	default:
    		break;
    	}
    }
}
