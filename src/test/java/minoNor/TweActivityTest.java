package minoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Job 1, the game loop: start, configuration, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class TweActivityTest {

	@Test
	public void startsWithItsConfigAndHoldsTheSensorsOnlyWhileResumed() {
		ShadowSensorManager sensors = shadowOf((SensorManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));

		TweTestHost host = TweTestHost.start(config -> {
			config.setActivityName("loop");
			config.setFps(60);
			config.setUseDeviceAccelerometer(true);
			config.setUseDeviceOrientation(true);
		}, activity -> { });
		TweTestActivity activity = host.activity;

		assertTrue(ShadowLog.getLogsForTag("TweActivity-loop").stream()
				.anyMatch(log -> log.msg.equals(" fps         : 60.00")));
		assertTrue(ShadowLog.getLogsForTag("TweInputAccelManager").stream()
				.anyMatch(log -> log.msg.equals("create.")));
		assertTrue(activity.isAccelerometerActive());
		assertTrue(activity.isOrientationActive());
		assertTrue(sensors.hasListener(activity));

		host.controller.pause();
		assertFalse(sensors.hasListener(activity));
		assertFalse(activity.isAccelerometerActive());
		assertFalse(activity.isOrientationActive());

		host.controller.stop().destroy();
		assertEquals(Arrays.asList("initalize", "destroy"), activity.events);
	}
}
