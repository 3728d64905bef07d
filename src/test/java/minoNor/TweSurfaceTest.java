/*
 * Runs the test game through its surface life: startWithSurface calls onSurfaceCreated and
 * onSurfaceChanged at 480x800, and each host.frame calls onDrawFrame and returns the trace lines
 * it wrote. The first test checks the GL set-up, the order of work within each frame, and that
 * nothing runs after destroy. The second draws one image in Java and through libtwe and requires
 * equal traces once texture names are masked.
 */
package minoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import minoNor.example.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loop through the surface: GL set-up, the frame, destroy; and libtwe against the Java draw. */
@RunWith(RobolectricTestRunner.class)
public class TweSurfaceTest {

	@Test
	public void surfaceSetsUpGlAndEachFrameRefreshesClearsActsAndDraws() {
		// The trace length is read before start-up, so the lines after it cover the whole set-up.
		long start = TweTestHost.traceLength();
		TweTestHost host = TweTestHost.startWithSurface(config -> config.setBackColor(0.25f, 0.5f, 1f),
				activity -> { });
		List<String> setUp = TweTestHost.traceSince(start);
		// The back colour becomes the clear colour, with alpha 1.
		assertTrue(setUp.contains("glClearColor(0.25, 0.50, 1.00, 1.00)"));
		// blending is switched on at set-up (GL_BLEND, 3042)
		assertTrue(setUp.containsAll(Arrays.asList("glEnable(3042)", "glViewport(0, 0, 480, 800)",
				"glOrthof(0.00, 480.00, 0.00, 800.00, -1.00, 1.00)")));
		assertEquals(480, host.activity.getScreenWidth());
		assertEquals(800, host.activity.getScreenHeight());

		// input is refreshed before the action: a key pressed between frames is down in the next
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		List<Boolean> pushed = new ArrayList<>();
		host.activity.action = () -> pushed.add(host.activity.getKeyPush(KeyEvent.KEYCODE_A));
		List<String> frame = host.frame(() -> { });
		host.frame(() -> { });
		// With an empty action and draw, a frame leaves only the clear of the colour buffer
		// (GL_COLOR_BUFFER_BIT, 16384).
		assertEquals(Arrays.asList("glClear(16384)"), frame);
		// The key is still held with no up event, yet it reads as pushed only in the first frame
		// after the press.
		assertEquals(Arrays.asList(true, false), pushed);
		assertEquals(Arrays.asList("initalize", "create", "action", "draw", "action", "draw"), host.activity.events);

		// After destroy a frame writes no trace and adds no action or draw, so destroy stays the
		// last event.
		host.controller.pause().stop().destroy();
		assertEquals(Arrays.asList(), host.frame(() -> { }));
		assertEquals("destroy", host.activity.events.get(host.activity.events.size() - 1));
	}

	@Test
	public void anImageDrawnByLibtweLeavesTheTraceOfTheJavaDraw() {
		assertEquals(drawImage(TweDrawProcessMode.NORMAL), drawImage(TweDrawProcessMode.NATIVE));
	}

	/** The trace of loading and drawing one image, texture names aside. */
	private static List<String> drawImage(TweDrawProcessMode mode) {
		TweImage[] image = new TweImage[1];
		// The offset is taken before the host exists, so the compared trace also covers the image
		// load at start-up.
		long start = TweTestHost.traceLength();
		TweTestHost host = TweTestHost.startWithSurface(config -> config.setDrawProcessMode(mode), activity -> {
			image[0] = new TweImage(activity, "same");
			image[0].loadFromResouce(R.drawable.image);
			image[0].setHotspot(8, 4);
			image[0].setScale(2, 0.5f);
			image[0].setRotate(30);
			image[0].setBlendMode(TweBlendMode.ADD);
			image[0].setColor(TweVertexPoint.TOP_RIGHT, 1, 0.5f, 0.25f);
		});
		host.frame(() -> image[0].draw(100, 200));
		List<String> lines = new ArrayList<>();
		for (String line : TweTestHost.traceSince(start)) {
			if (line.startsWith("glGenTextures") || line.startsWith("glBindTexture")) {
				// The trailing digits, with any closing bracket and parenthesis, become "name)":
				// for example, glGenTextures(1, [1]) becomes glGenTextures(1, [name).
				lines.add(line.replaceAll("\\d+\\]?\\)$", "name)"));
			} else {
				lines.add(line);
			}
		}
		// Without a drawn strip, two empty traces would compare equal.
		assertTrue(lines.stream().anyMatch(line -> line.startsWith("glDrawArrays(5, 0, 4) vertex[")));
		return lines;
	}
}
