/*
 * Checks the stopwatch against Robolectric's shadow uptime clock, and checks that TweMath's sin,
 * cos and tan take radians.
 */
package minoNor;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The stopwatch on the device's uptime clock, and TweMath. */
@RunWith(RobolectricTestRunner.class)
public class TweStopWatchTimerTest {

	@Test
	public void stopWatchMeasuresFromStartToEnd() {
		TweStopWatchTimer timer = new TweStopWatchTimer();
		timer.start();
		ShadowSystemClock.advanceBy(Duration.ofMillis(250));
		timer.end();
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		// The 100 ms after end are not counted: the elapsed time is fixed when end is called, at
		// 250 ms.
		assertEquals(250, timer.getElapsedTime());
	}

	@Test
	public void mathTakesRadians() {
		// The 1e-6 tolerance absorbs float rounding in PI.
		assertEquals(1f, TweMath.sin(TweMath.PI / 2), 1e-6f);
		assertEquals(-1f, TweMath.cos(TweMath.PI), 1e-6f);
		assertEquals(1f, TweMath.tan(TweMath.PI / 4), 1e-6f);
	}
}
