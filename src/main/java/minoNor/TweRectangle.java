/*
 * Holds a rectangle as its start and end corners, which setRectangle sets together and the getters
 * read back. A new instance starts at all zeros, and start is not required to lie before end.
 */
package minoNor;

//! 矩形を表すクラスです
public class TweRectangle {
	private float startX;		//!< 始点X
	private float startY;		//!< 始点Y
	private float endX;			//!< 終点X
	private float endY;			//!< 終点Y

	public TweRectangle() {
		setRectangle(0, 0, 0, 0);
	}

	public void setRectangle(float startX, float startY, float endX, float endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public float getStartX() {
		return startX;
	}

	public float getStartY() {
		return startY;
	}

	public float getEndX() {
		return endX;
	}

	public float getEndY() {
		return endY;
	}
}
