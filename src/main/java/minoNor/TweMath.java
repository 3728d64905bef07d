/*
 * Float wrappers over java.lang.Math trigonometry; angles are in radians and results are narrowed
 * from double to float.
 */
package minoNor;

//!	三角関数など、数学系
public final class TweMath {
	//! 円周率
	public static float PI = 3.1415927f;
	
	//! サイン計算を行います
	public static float sin(float rot) {
		return (float)Math.sin(rot);
	}
	
	//! コサイン計算を行います
	public static float cos(float rot) {
		return (float)Math.cos(rot);
	}

	//! タンジェント計算を行います
	public static float tan(float rot) {
		return (float)Math.tan(rot);
	}
}
