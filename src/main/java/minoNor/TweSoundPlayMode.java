package minoNor;

/**
 * 音声ファイルの再生モードを定義します。
 * {@link TweSound} クラスの {@link TweSound#play(TweSoundPlayMode)} を
 * 呼び出す際に使用します。
 */
public enum TweSoundPlayMode{
	/**
	 * 繰り返しを行わない
	 */
	PLAY_ONCE,
	/**
	 * 音声ファイルを繰り返し再生する
	 */
	PLAY_LOOP
}
