/*
 * Turns raw accelerometer samples into per-axis movement peaks. accelChange, called for each
 * hardware event, keeps a slow baseline per axis and records the largest negative and positive
 * deviation from it. refresh publishes the larger-magnitude peak per axis and clears the peaks for
 * the next interval, and the getters return the values from the latest refresh.
 */
package minoNor;

/**
 * 加速度入力制御処理
 *
 */
public class TweInputAccelManager {

	private final  String logTag = "TweInputAccelManager";
	private TweLogManager logManager;

	// 算出結果となる値のメンバ
	private float accelX;
	private float accelY;
	private float accelZ;
	
	// 予約用の端点移動量
	private float accelReserveXMin;
	private float accelReserveXMax;
	private float accelReserveYMin;
	private float accelReserveYMax;
	private float accelReserveZMin;
	private float accelReserveZMax;
	
	// 加速度の補正値
	private float orientationAccelX;
	private float orientationAccelY;
	private float orientationAccelZ;

	
	/**
	 * The orientation baselines are not set here and start at Java's default 0, so early samples
	 * read as large movement until the filter settles.
	 */
	public TweInputAccelManager(TweActivityInterface activityInterface) {
		logManager = activityInterface.getLogManager();
		logManager.logInformation(logTag, "create.");
	
		accelX = 0.0f;
		accelY = 0.0f;
		accelZ = 0.0f;
		
		accelReserveXMin = 0.0f;
		accelReserveXMax = 0.0f;
		accelReserveYMin = 0.0f;
		accelReserveYMax = 0.0f;
		accelReserveZMin = 0.0f;
		accelReserveZMax = 0.0f;
	}

	/**
	 * ハードウェアイベント通知
	 * @param x	ハードウェアからの通知値
	 * @param y	ハードウェアからの通知値
	 * @param z	ハードウェアからの通知値
	 */
	public void accelChange(float x, float y, float z) {
		//
		//-- ローパスフィルター処理（端末を平行に置いた時のベースをとるフィルター）
		//
		orientationAccelX = (x * 0.1f) + (orientationAccelX * 0.9f);
		orientationAccelY = (y * 0.1f) + (orientationAccelY * 0.9f);
		orientationAccelZ = (z * 0.1f) + (orientationAccelZ * 0.9f);
		// ----- vX(左右)
		//-- 移動量を算出
		float accelMove = x - orientationAccelX;
		// Each peak starts at 0, so a deviation updates at most one of min or max. With a zero
		// baseline, a first x of 10 gives a baseline of 1.0 and a move of 9.0, which is stored as
		// the X max.
		if (accelReserveXMin > accelMove) {
			accelReserveXMin = accelMove;
		} else
		if (accelReserveXMax < accelMove) {
			accelReserveXMax = accelMove;
		}
		// ----- vY(前後)
		//-- 移動量を算出
		accelMove = y - orientationAccelY;
		if (accelReserveYMin > accelMove) {
			accelReserveYMin = accelMove;
		} else
		if (accelReserveYMax < accelMove) {
			accelReserveYMax = accelMove;
		}
		// ----- vZ(上下)
		//-- 移動量を算出
		accelMove = z - orientationAccelZ;
		if (accelReserveZMin > accelMove) {
			accelReserveZMin = accelMove;
		} else
		if (accelReserveZMax < accelMove) {
			accelReserveZMax = accelMove;
		}
	}
	
	/**
	 * 更新処理を実施する。本メソッドをコールするとそれまでのイベント通知を集計し、結果値を更新する。
	 */
	public void refresh() {
		// The peak of larger magnitude wins, and ties go to the min. A min of -0.3 and a max of
		// 0.5 give 0.5, and an interval with no events gives 0.
		if (Math.abs(accelReserveXMin) < Math.abs(accelReserveXMax)) {
			accelX = accelReserveXMax;
		} else {
			accelX = accelReserveXMin;	
		}
		if (Math.abs(accelReserveYMin) < Math.abs(accelReserveYMax)) {
			accelY = accelReserveYMax;
		} else {
			accelY = accelReserveYMin;	
		}
		if (Math.abs(accelReserveZMin) < Math.abs(accelReserveZMax)) {
			accelZ = accelReserveZMax;
		} else {
			accelZ = accelReserveZMin;	
		}
		// Clearing the peaks makes each refresh report only the events since the previous one.
		accelReserveXMin = 0.0f;
		accelReserveXMax = 0.0f;
		accelReserveYMin = 0.0f;
		accelReserveYMax = 0.0f;
		accelReserveZMin = 0.0f;
		accelReserveZMax = 0.0f;
	}

	/**
	 * X軸の加速度を取得する。
	 * @return X軸の加速度の変化量
	 */
	public float getAccelX() { 
		return accelX;
	}
	
	/**
	 * Y軸の加速度を取得する。
	 * @return Y軸の加速度の変化量
	 */
	public float getAccelY() { 
		return accelY;
	}
	
	/**
	 * Z軸の加速度を取得する。
	 * @return Z軸の加速度の変化量
	 */
	public float getAccelZ() {
		return accelZ;
	}
	
}
