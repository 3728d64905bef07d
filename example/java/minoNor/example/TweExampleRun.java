package minoNor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import minoNor.stubs.TweGlStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The example's run (mvn -B -Pexample test), not a test: Robolectric starts TweExampleActivity, and
 * this does the rest of the host's part. It calls the surface callbacks with the GL stand-in as
 * GLSurfaceView's thread would, then draws a number of frames, one frame's time apart on
 * Robolectric's clock, delivering touches, keys and accelerometer readings between them as the
 * device would. It prints the activity's log as it goes, and the GL trace at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class TweExampleRun {
	private static final int FRAMES = 30;
	private static final long FRAME_MILLIS = 33;

	@Test
	public void run() throws IOException {
		String tracePath = System.getenv("TWE_GL_TRACE");
		new FileOutputStream(tracePath).close();
		ShadowLog.stream = System.out;
		// The device: an accelerometer, and a speaker that plays the 0.2 s beep.
		ShadowSensorManager sensors = shadowOf((SensorManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(200, 0));

		ActivityController<TweExampleActivity> controller =
				Robolectric.buildActivity(TweExampleActivity.class).setup();
		TweExampleActivity activity = controller.get();
		GL10 gl = TweGlStandIn.create();
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, 480, 800);

		for (int frame = 0; frame < FRAMES; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
			long now = SystemClock.uptimeMillis();
			if (frame == 5 || frame == 20) {
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
			} else if (frame == 8 || frame == 23) {
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 650, 0));
			} else if (frame == 12 || frame == 26) {
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 650, 0));
			}
			if (frame == 15) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
			} else if (frame == 17) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
			}
			// A tilt to one side for a few frames, then back.
			float tilt = frame >= 10 && frame < 14 ? 3 : 0;
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] {tilt, 0, 9.8f}).build());
			activity.onDrawFrame(gl);
		}

		controller.pause().stop().destroy();
		System.out.println("== GL trace (" + tracePath + ") ==");
		System.out.print(new String(Files.readAllBytes(Paths.get(tracePath)), StandardCharsets.UTF_8));
	}
}
