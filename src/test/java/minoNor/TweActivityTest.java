/*
 * Robolectric tests of TweActivity, each started through TweTestHost with its own config. They
 * check that the started config is logged and turns on the requested sensors. They check that the
 * sensor listener is held only while resumed. They check that frames are paced to the configured
 * fps on Robolectric's clock, with getFps measured on that same clock. They also check that each
 * TweLogMode sends log lines to logcat, a file, both or nowhere.
 */
package minoNor;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

/** The game loop's start, configuration and lifecycle, frame pacing, logging. */
@RunWith(RobolectricTestRunner.class)
public class TweActivityTest {

	@Test
	public void startsWithItsConfigAndHoldsTheSensorsOnlyWhileResumed() {
		ShadowSensorManager sensors = shadowOf((SensorManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		List<String> lifecycle = new ArrayList<>();
		// A dynamic proxy implements every lifecycle callback by recording its method name, so the
		// test can count the calls of one callback.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
				Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
				(proxy, method, args) -> {
					lifecycle.add(method.getName());
					return null;
				}));

		TweTestHost host = TweTestHost.start(config -> {
			config.setActivityName("loop");
			config.setFps(60);
			config.setUseDeviceAccelerometer(true);
			config.setUseDeviceOrientation(true);
		}, activity -> { });
		TweTestActivity activity = host.activity;
		// Exactly one onActivityCreated shows that starting the host creates the activity once.
		assertEquals(1, lifecycle.stream().filter("onActivityCreated"::equals).count());

		// The tag is TweActivity- followed by the configured name, and the fps line prints the
		// configured 60 with two decimals.
		assertTrue(ShadowLog.getLogsForTag("TweActivity-loop").stream()
				.anyMatch(log -> log.msg.equals(" fps         : 60.00")));
		assertTrue(ShadowLog.getLogsForTag("TweInputAccelManager").stream()
				.anyMatch(log -> log.msg.equals("create.")));
		assertTrue(activity.isAccelerometerActive());
		assertTrue(activity.isOrientationActive());
		assertTrue(sensors.hasListener(activity));

		// Pausing unregisters the activity as a sensor listener and clears both active flags.
		host.controller.pause();
		assertFalse(sensors.hasListener(activity));
		assertFalse(activity.isAccelerometerActive());
		assertFalse(activity.isOrientationActive());

		host.controller.stop().destroy();
		// The activity's recorded events are just initalize and destroy, in that order.
		assertEquals(Arrays.asList("initalize", "destroy"), activity.events);
	}
	@Test
	public void framesWaitOutTheTargetFrameTimeAndTheFpsIsMeasuredOnTheSameClock() {
		// At 30 fps the target is 33 ms, 1000/30 in whole milliseconds. With 10 ms of work each
		// frame waits out the other 23, so starts are 33 ms apart, and getFps reports 1000/33.
		assertEquals(asList(33L, 33L, 33L), frameSpacing(30, 10));
		assertEquals(1000f / 33, lastHost.activity.getFps(), 0.001f);
		// a frame longer than the target does not wait; a target of 0 never waits
		assertEquals(asList(40L, 40L, 40L), frameSpacing(30, 40));
		assertEquals(asList(10L, 10L, 10L), frameSpacing(0, 10));
		assertEquals(100f, lastHost.activity.getFps(), 0.001f);
	}

	/**
	 * Host of the latest frameSpacing call, kept so a test can read its measured fps.
	 */
	private TweTestHost lastHost;

	/** The time between the last frames' actions, each frame's own work taking workMillis. */
	private List<Long> frameSpacing(float fps, long workMillis) {
		lastHost = TweTestHost.startWithSurface(config -> config.setFps(fps), activity -> { });
		List<Long> starts = new ArrayList<>();
		// The action hook records when each frame's action starts on the uptime clock.
		lastHost.activity.action = () -> starts.add(SystemClock.uptimeMillis());
		for (int frame = 0; frame < 12; frame++) {
			// Advancing the clock before each frame plays the part of that frame's own work.
			ShadowSystemClock.advanceBy(Duration.ofMillis(workMillis));
			lastHost.frame(() -> { });
		}
		List<Long> spacing = new ArrayList<>();
		// Only the last three gaps are returned, between starts 8 to 11.
		for (int frame = 9; frame < 12; frame++) {
			spacing.add(starts.get(frame) - starts.get(frame - 1));
		}
		return spacing;
	}

	@Test
	public void logGoesToLogcatToAFileToBothOrNowhere() throws IOException {
		// Each mode gets its own activity name and log file, so one mode's output cannot satisfy
		// another mode's checks.
		for (TweLogMode mode : TweLogMode.values()) {
			File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), mode + ".log");
			TweTestHost host = TweTestHost.start(config -> {
				config.setActivityName(mode.name());
				config.setLogMode(mode);
				config.setLogFilename(file.getPath());
			}, activity -> { });
			// The message is a format string: %d%% with 50 gives 50% done.
			host.activity.getLogManager().logWarning("TweLogTest-" + mode, "%d%% done", 50);

			boolean toLogcat = mode == TweLogMode.LOGCAT || mode == TweLogMode.BOTH;
			boolean toFile = mode == TweLogMode.FILE || mode == TweLogMode.BOTH;
			assertEquals(mode.name(), toLogcat, ShadowLog.getLogsForTag("TweLogTest-" + mode).stream()
					.anyMatch(log -> log.type == Log.WARN && log.msg.equals("50% done")));
			assertEquals(mode.name(), toFile, file.exists());
			if (toFile) {
				List<String> lines = Files.readAllLines(file.toPath());
				// Each file line begins with a stamp of four-digit year, month and day separated
				// by dots, then a time with milliseconds, then a space.
				String stamp = "\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} ";
				assertTrue(lines.get(0), lines.get(0).matches(stamp + ".*"));
				// After the stamp comes the tag padded to 36 columns, the level padded to 3 and
				// then " | " with the message. The start banner has an empty level, while the
				// warning carries WAR.
				assertTrue(lines.get(0), lines.get(0).endsWith(String.format("%-36s %-3s | %s",
						"TweActivity-" + mode, "", "== MinoNor Activity start ===============")));
				assertTrue(lines.get(lines.size() - 1).endsWith(String.format("%-36s %-3s | %s",
						"TweLogTest-" + mode, "WAR", "50% done")));
			}
		}
	}
}
