package minoNor;

//!	ライン描画の線の幅を表します
public enum TweLineWidthType {
	CENTER,			//!< 中央
	TO_LEFT,		//!< 左方向(-)
	TO_RIGHT,		//!< 右方向（＋）
}
