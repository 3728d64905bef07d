package minoNor;

//!	ライン描画の線の点位置を表します
public enum TweLinePoint {
	START,		//!< 始点
	END,		//!< 終点
}
