/*
 * Keeps device orientation as azimuth, pitch and roll in two sets. orientationChange stores
 * incoming values in the reserve fields, and refresh copies them into the values the getters
 * return. Readers therefore see values that stay fixed between refresh calls, and all six fields
 * start at zero.
 */
package minoNor;

//!	端末の向きの入力を管理するクラスです
public class TweInputOrientationManager {
	private final String logTag = "TweInputOrientationManager";
	private TweLogManager logManager;
	
	private float azimuth;
	private float pitch;
	private float roll;
	private float azimuthReserve;
	private float pitchReserve;
	private float rollReserve;
	
	public TweInputOrientationManager(TweActivityInterface activityInterface) {
		logManager = activityInterface.getLogManager();
		logManager.logInformation(logTag, "create.");
		
		this.azimuth = 0.0f;
		this.pitch = 0.0f;
		this.roll = 0.0f;
		azimuthReserve = 0.0f;
		pitchReserve = 0.0f;
		rollReserve = 0.0f;	
	}
	
	public void orientationChange(float azimuth, float pitch, float roll) {
		azimuthReserve = azimuth;
		pitchReserve = pitch;
		rollReserve = roll;
	}
	
	public void refresh() {
		this.azimuth = this.azimuthReserve;
		this.pitch = this.pitchReserve;
		this.roll = this.rollReserve;
	}

	public float getOrientationAzimuth() {
		return azimuth;
	}

	public float getOrientationPitch() {
		return pitch;
	}

	public float getOrientationRoll() {
		return roll;
	}
	
}
