/*
 * Mutable 2D float point in which every constructor routes through setPoint; the no-argument one
 * stores the default field values, giving (0, 0). The copy constructor copies the coordinates, not
 * the reference.
 */
package minoNor;

//! 点を表すクラスです
public class TwePoint {
	private float pointX;		//!< Ｘポイント
	private float pointY;		//!< Y軸ポイント
	
	public TwePoint() {
		setPoint(this.pointX, this.pointY);
	}

	public TwePoint(float initalX, float initalY) {
		setPoint(initalX, initalY);
    }

	public TwePoint(TwePoint copySource) {
		setPoint(copySource);
    }

    public void setPoint(float x, float y) {
    	pointX = x;
    	pointY = y;
    }

    public void setPoint(TwePoint sourcePoint) {
    	setPoint(sourcePoint.getPointX(), sourcePoint.getPointY());
    }
    
	public float getPointX() {
		return pointX;
	}

	public float getPointY() {
		return pointY;
	}
}
