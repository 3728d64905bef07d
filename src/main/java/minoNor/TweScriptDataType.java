package minoNor;

//! スクリプトのデータのタイプです
public enum TweScriptDataType {
	/**
	 * Stays set when setScript returns false for a comment line or an empty line.
	 */
	UNKNOWN,	//!< 不明なデータ
	STRING,		//!< 文字列データ
	INTEGER,	//!< 整数データ
	FLOAT,		//!< 浮動小数点データ
}
