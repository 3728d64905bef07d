package minoNor;

/**
 * 描画処理方法を指定する為の列挙体。<br><br>
 * 
 * 描画処理では、描画に必要な計算処理がある為、それをネイティブで処理するか、<br>
 * 独自実装で処理するかを指定する。
 */
public enum TweDrawProcessMode {

	/**
	 * 通常処理<br>
	 * 独自のJAVA実装処理を実行する。<br>
	 */
	NORMAL,
	/**
	 * ネイティブ処理<br>
	 * ネイティブ実装の処理を実行する。<br>
	 */
    NATIVE
	;
}
