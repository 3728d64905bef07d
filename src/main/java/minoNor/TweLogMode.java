package minoNor;

//!	ログの出力モードです
public enum TweLogMode {
	/**
	 * NONE writes nothing; FILE and BOTH open the file when the manager is constructed.
	 */
	NONE,		//!< ログを出力しません
	LOGCAT,		//!< ログキャットにログを出力します
	FILE,		//!< ログをファイル出力します
	BOTH,		//!< ログキャットとファイルの両方にログを出力します
}
