/*
 * Plays one audio clip through an Android MediaPlayer, loaded from a raw resource id or a URI
 * string, with play, pause, stop, seek and volume control. Each load first unloads the old player,
 * attaches the completion listener from the activity interface and clears the error and pause
 * flags. play(mode) sets looping only when the mode changes, then defers to play(). Other methods
 * log an error and return when no player exists.
 */
package minoNor;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 *
 * 音声ファイルを読み込み再生するクラスです。
 *
 * このクラスは {@link MediaPlayer} オブジェクトのラッパです。
 *
 */
public class TweSound implements Cloneable{
	
	/**
	 * Wraps at most one MediaPlayer at a time; every method that touches it checks for null first.
	 * A load releases the player it replaces.
	 */
	private final String className = "TweSound";
	
	private Context context;
	private TweLogManager logManager;
	private MediaPlayer mediaPlayer;
	/**
	 * Looping state last applied to the player. play(mode) compares against it so setLooping runs
	 * only when the mode changes.
	 */
	private TweSoundPlayMode loopMode;
	private TweActivityInterface activityInterface;
	private String logTag;
	/**
	 * Set when a load fails or play() finds no player. play() then returns silently until a later
	 * load succeeds.
	 */
	private boolean isErrorStop;
	/**
	 * Set by pause() and cleared by the next play(), which continues from the current position
	 * instead of seeking to 0.
	 */
	private boolean isPaused;
	
	
	public TweSound(TweActivityInterface activityInterface){
		this (activityInterface, "unnamedObject");
	}
	
	public TweSound(TweActivityInterface activityInterface, String objectName){
		this.logTag = className + "-" + objectName;
		
		// contextオブジェクトを取得(MediaPlayerのインスタンス作成に使用)
		this.context = activityInterface.getContext();
		this.logManager = activityInterface.getLogManager();
		this.activityInterface = activityInterface;
		
		this.loopMode = TweSoundPlayMode.PLAY_ONCE;
		
		this.mediaPlayer = null;
		this.isErrorStop = false;
		this.isPaused = false;
	}
	
	
	
	/**
	 * Without a player this logs and leaves the stored mode unchanged, so play(mode) tries again
	 * on its next call.
	 */
	private void setLoopMode(TweSoundPlayMode loopMode) {
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			return;
		}
		
		switch (loopMode) {
			case PLAY_ONCE:
				this.mediaPlayer.setLooping(false);
				break;
			case PLAY_LOOP:
				this.mediaPlayer.setLooping(true);
				break;
			default:
				break;
		}
		
		this.loopMode = loopMode;
	}
	
	
	
	/**
	 * Unloading first stops and releases the previous player before a new one is created.
	 */
	public boolean loadFromResouce(int soundId){
		unload();
		try{
			// MediaPlayer.create returns null when the sound cannot be created. That case and an
			// IllegalStateException both end as a failed load with isErrorStop set.
			this.mediaPlayer = MediaPlayer.create(this.context, soundId);
			if(this.mediaPlayer == null){
				logManager.logError(this.logTag, "load error.");
				this.isErrorStop = true;
				return false;
			}
			this.mediaPlayer.setOnCompletionListener(activityInterface.getCompletionListener());
		}catch(IllegalStateException e){
			logManager.logError(this.logTag, "load error.");
			this.isErrorStop = true;
			return false;
		}
		
		String resourceName = activityInterface.getContextWrpper().getResources().getString(soundId);
		logManager.logInformation(this.logTag, "load %s", resourceName);
		
		// A successful load also clears isPaused, so the first play() starts from position 0.
		this.isErrorStop = false;
		this.isPaused = false;
		return true;
	}
	
	
	
	/**
	 * Follows the same steps as loadFromResouce, except the source comes from Uri.parse(filePath)
	 * and the URI string is what gets logged.
	 */
	public boolean loadFromFile(String filePath){
		//TODO:sdcard等からの読み込み時にエラーが起きないかチェック
		Uri uri = Uri.parse(filePath);
		
		unload();
		try{
			this.mediaPlayer = MediaPlayer.create(this.context, uri);
			if(this.mediaPlayer == null){
				logManager.logError(this.logTag, "load error.");
				this.isErrorStop = true;
				return false;
			}
			this.mediaPlayer.setOnCompletionListener(activityInterface.getCompletionListener());
		}catch(IllegalStateException e){
			logManager.logError(this.logTag, "load error.");
			this.isErrorStop = true;
			return false;
		}
		
		logManager.logInformation(this.logTag, "load %s", uri.toString());
		
		this.isErrorStop = false;
		this.isPaused = false;
		return true;
	}
	
	
	
	/**
	 * Restarts from 0 unless the last call was pause(). For example, pausing at 3000 ms and then
	 * calling play() resumes at 3000 ms, while play() on a running clip jumps back to the start.
	 */
	public void play(){
		if(this.isErrorStop) return;
		
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			this.isErrorStop = true;
			return;
		}
		
		if(this.isPaused == false) setSeek(0);
		this.isPaused = false;
		this.mediaPlayer.start();
	}
	
	public void unload() {
		if(this.mediaPlayer != null)
		{
			this.mediaPlayer.stop();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
			// A new player does not loop, so the stored mode starts over with it.
			this.loopMode = TweSoundPlayMode.PLAY_ONCE;
			logManager.logDebug(this.logTag, "unload.");
		}
	}
	
	
	
	/**
	 * With no player this only logs. Unlike play(), it does not set isErrorStop.
	 */
	public void play(TweSoundPlayMode loopMode){
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			return;
		}
		
		//モードが違っていたら変更
		if(this.loopMode != loopMode){
			this.setLoopMode(loopMode);
		}
		
		this.play();
	}
	
	
	/**
	 * Pauses and seeks to 0 instead of calling MediaPlayer.stop, because a stopped player must be
	 * prepared again before it can start.
	 */
	public void stop(){
		//再生中なら一時停止
		if(this.isPlaying()){
			this.mediaPlayer.pause();
		}
		
		this.setSeek(0);
	}
	
	
	
	public void pause(){
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			return;
		}
		
		this.mediaPlayer.pause();
		this.isPaused = true;
	}
	
	
	public boolean isPlaying(){
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			return false;
		}
		
		return this.mediaPlayer.isPlaying();
	}
	
	
	
	public void setSeek(int msec){
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			return;
		}
		
		this.mediaPlayer.seekTo(msec);
	}
	
	
	
	/**
	 * Sets one value for both channels, clamped to 0..1 first. For example, 1.5 becomes 1.0 and
	 * -0.2 becomes 0.0.
	 */
	public void setVolume(float vol){
		float volume;
		
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			return;
		}
		
		//指定された音量を0から1に収めます。
		volume = this.volumeValueCheck(vol);
		
		//左右の音声に同じ音量を設定
		mediaPlayer.setVolume(volume, volume);
	}
	
	private float volumeValueCheck(float vol){
		float volume;
		
		if(vol > 1.0f)
			volume = 1.0f;
		else if(vol < 0.0f)
			volume = 0.0f;
		else
			volume = vol;
		
		return volume;
	}

	
	
	
	/**
	 * Each channel is clamped on its own, so (2.0, 0.5) is applied as (1.0, 0.5).
	 */
	public void setVolume(float left, float right){
		if(this.mediaPlayer == null){
			logManager.logError(this.logTag, "mediaplayer object is none.");
			return;
		}
		
		mediaPlayer.setVolume(this.volumeValueCheck(left), this.volumeValueCheck(right));
	}
	
}
