/*
 * Picks one quad corner, or ALL four, for per-corner color and alpha.
 */
package minoNor;

//頂点の場所の列挙型
public enum TweVertexPoint {
	TOP_LEFT,
	TOP_RIGHT,
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
	/** 全ての頂点 */
	ALL
}
