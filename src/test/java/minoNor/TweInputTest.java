/*
 * Robolectric tests that feed the activity keys, touches and sensor events the way Android
 * delivers them. Each test reads the state back inside a frame's action hook. Key and touch states
 * change only at frame boundaries: push lasts the first frame after a press, down lasts while held
 * with a frame counter, and up lasts the frame after the release. Accelerometer changes are
 * published each frame only while the sensor is enabled and the activity is resumed. Orientation
 * is published at the frame, and vibration reaches the Vibrator only when the config enables it.
 */
package minoNor;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Keys, touch, accelerometer, orientation and vibration, as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class TweInputTest {
	/**
	 * Set up in device() before each test, which registers both sensors with the shadow manager.
	 */
	private ShadowSensorManager sensors;
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

	@Before
	public void device() {
		sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		sensors.addSensor(orientation);
	}

	/**
	 * Sends one reading to every listener registered for the sensor.
	 */
	private void sense(Sensor sensor, float... values) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
	}

	private static void touch(TweActivity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both the current uptime, and the last argument is a meta
		// state of 0.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void keysArePushedDownHeldAndUpFrameByFrame() {
		TweTestHost host = TweTestHost.startWithSurface(config -> { }, activity -> { });
		List<String> states = new ArrayList<>();
		// Each frame records push, down, up and the held-frame count for key A.
		host.activity.action = () -> states.add(host.activity.getKeyPush(KeyEvent.KEYCODE_A) + " "
				+ host.activity.getKeyDown(KeyEvent.KEYCODE_A) + " " + host.activity.getKeyUp(KeyEvent.KEYCODE_A)
				+ " " + host.activity.getKeyDownFrame(KeyEvent.KEYCODE_A));
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		host.frame(() -> { });
		host.frame(() -> { });
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		host.frame(() -> { });
		host.frame(() -> { });
		// Press gives push and down with count 1, and the next frame drops push and counts 2. The
		// frame after release shows only up with count 3, and the following one resets the count
		// to 0.
		assertEquals(asList("true true false 1", "false true false 2", "false false true 3", "false false false 0"), states);
	}

	@Test
	public void keysArrivingWhileTheRenderThreadReadsThemBreakNoFrame() throws Exception {
		TweTestHost host = TweTestHost.startWithSurface(config -> { }, activity -> { });
		// The render thread reads key state while this thread sends 20000 down/up pairs.
		// frames.get rethrows any exception a frame raised, which fails the test.
		host.activity.action = () -> host.activity.getKeyDownFrame(KeyEvent.KEYCODE_Z);
		AtomicBoolean typing = new AtomicBoolean(true);
		FutureTask<Void> frames = new FutureTask<>(() -> {
			while (typing.get()) {
				host.activity.onDrawFrame(host.gl);
			}
			return null;
		});
		new Thread(frames).start();
		for (int i = 0; i < 20000; i++) {
			// Cycles through the 26 letter keycodes starting at A.
			int key = KeyEvent.KEYCODE_A + i % 26;
			host.activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
			host.activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		typing.set(false);
		frames.get();
	}

	@Test
	public void aKeyWhoseDefaultActionIsOffIsConsumed() {
		// With BACK's default action off, dispatchKeyEvent returns true and the activity keeps
		// running. With the default left on, BACK finishes it.
		TweTestHost host = TweTestHost.start(config -> config.setKeyDefaultAction(KeyEvent.KEYCODE_BACK, false),
				activity -> { });
		assertTrue(host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(host.activity.isFinishing());

		TweTestHost backs = TweTestHost.start(config -> { }, activity -> { });
		backs.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		backs.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(backs.activity.isFinishing());
	}

	@Test
	public void touchIsPushedHeldFollowedAndReleased() {
		TweTestHost host = TweTestHost.startWithSurface(config -> { }, activity -> { });
		List<String> states = new ArrayList<>();
		// getTouchPoint keeps the last point after the release.
		host.activity.action = () -> states.add(host.activity.getScreenPush() + " " + host.activity.getScreenDown()
				+ " " + host.activity.getScreenUp() + " " + host.activity.getScreenDownFrame() + " "
				+ host.activity.getTouchPoint().getPointX() + "," + host.activity.getTouchPoint().getPointY());
		touch(host.activity, MotionEvent.ACTION_DOWN, 100, 200);
		host.frame(() -> { });
		touch(host.activity, MotionEvent.ACTION_MOVE, 110, 230);
		host.frame(() -> { });
		touch(host.activity, MotionEvent.ACTION_UP, 110, 230);
		host.frame(() -> { });
		host.frame(() -> { });
		// The up frame still reports 110,230 with count 3. The next frame resets push, down, up
		// and the count, but not the point.
		assertEquals(asList("true true false 1 100.0,200.0", "false true false 2 110.0,230.0",
				"false false true 3 110.0,230.0", "false false false 0 110.0,230.0"), states);
	}

	@Test
	public void accelerometerGivesTheFilteredChangeOfEachRefresh() {
		TweTestHost host = TweTestHost.startWithSurface(config -> config.setUseDeviceAccelerometer(true), activity -> { });
		// the baseline moves a tenth toward each reading; the change is the reading less the baseline
		sense(accelerometer, 1, 2, 10);
		host.frame(() -> { });
		assertEquals(0.9f, host.activity.getAccelX(), 1e-6f);
		assertEquals(1.8f, host.activity.getAccelY(), 1e-6f);
		assertEquals(9f, host.activity.getAccelZ(), 1e-6f);
		// of the changes since the last refresh, the larger one wins, sign and all
		sense(accelerometer, 1, 2, 10);
		// The repeat moves the baseline to 0.19, a change of 0.81. Toward -1 it then becomes
		// 0.9*0.19-0.1=0.071, a change of -1.071, which is larger in size and is published with
		// its sign.
		sense(accelerometer, -1, 2, 10);
		host.frame(() -> { });
		assertEquals(-1f - (-0.1f + 0.9f * 0.19f), host.activity.getAccelX(), 1e-6f);
		// With no reading since the last refresh, the change returns to 0.
		host.frame(() -> { });
		assertEquals(0f, host.activity.getAccelX(), 0f);

		sense(accelerometer, 5, 5, 5);
		// After the pause the frame publishes 0 for X, even though a reading arrived just before
		// it.
		host.controller.pause();
		host.frame(() -> { });
		assertFalse(host.activity.isAccelerometerActive());
		assertEquals(0f, host.activity.getAccelX(), 0f);

		// Without setUseDeviceAccelerometer the readings leave X at 0 and the sensor inactive.
		TweTestHost off = TweTestHost.startWithSurface(config -> { }, activity -> { });
		sense(accelerometer, 5, 5, 5);
		off.frame(() -> { });
		assertFalse(off.activity.isAccelerometerActive());
		assertEquals(0f, off.activity.getAccelX(), 0f);
	}

	@Test
	public void orientationIsPublishedAtTheRefresh() {
		TweTestHost host = TweTestHost.startWithSurface(config -> config.setUseDeviceOrientation(true), activity -> { });
		sense(orientation, 90, -10, 5);
		// A reading stays invisible until the next frame publishes it.
		assertEquals(0f, host.activity.getOrientationAzimuth(), 0f);
		host.frame(() -> { });
		assertEquals(90f, host.activity.getOrientationAzimuth(), 0f);
		assertEquals(-10f, host.activity.getOrientationPitch(), 0f);
		assertEquals(5f, host.activity.getOrientationRoll(), 0f);
	}

	@Test
	public void vibrationReachesTheVibratorOnlyWhenTheConfigAllowsIt() {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		TweTestHost host = TweTestHost.start(config -> config.setUseDeviceVivrate(true), activity -> { });
		host.activity.setVibrate(120);
		// A duration vibrates once for that many milliseconds. A pattern is passed with repeat -1,
		// which Android takes as playing it once.
		assertEquals(120, shadowOf(vibrator).getMilliseconds());
		host.activity.setVibrate(new long[] {0, 50, 30, 50});
		assertArrayEquals(new long[] {0, 50, 30, 50}, shadowOf(vibrator).getPattern());
		assertEquals(-1, shadowOf(vibrator).getRepeat());

		long vibrated = shadowOf(vibrator).getMilliseconds();
		// Without setUseDeviceVivrate the call leaves the vibrator's last duration unchanged and
		// logs an error under the activity's tag.
		TweTestHost off = TweTestHost.start(config -> config.setActivityName("still"), activity -> { });
		off.activity.setVibrate(300);
		assertEquals(vibrated, shadowOf(vibrator).getMilliseconds());
		assertTrue(ShadowLog.getLogsForTag("TweActivity-still").stream()
				.anyMatch(log -> log.type == android.util.Log.ERROR && log.msg.startsWith("vibrator object none")));
	}
}
