package minoNor;

//!	出力するログのレベルです
public enum TweLogLevel {
	/**
	 * Ordered from least to most severe; each maps to its own logcat call.
	 */
	DEBUG,			//!< デバッグ用
	INFORMATION,	//!< 通常情報用
	WARNING,		//!< 警告用
	ERROR,			//!< エラー用
}
