/*
 * Parameterized Robolectric tests that run every case once in NORMAL and once in NATIVE draw mode.
 * Each case reads one frame's GL trace back from the host. They check how TweImage places its quad
 * from the hotspot, scale, rotation and per-corner colour and alpha. They check how source
 * rectangles and sprite cells map to texture coordinates, and that TweString2D measures text like
 * an antialiased Paint. They check that the Light forms draw through glDrawTexfOES with a crop
 * rectangle, and that drawing before a successful load logs once and draws nothing.
 */
package minoNor;

import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import minoNor.example.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowLog;

/** Images, sprite animations and text, read off the GL trace in both modes. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TweDrawTest {
	/**
	 * The draw mode for this run, passed in by modes() through the constructor.
	 */
	private final TweDrawProcessMode mode;

	public TweDrawTest(TweDrawProcessMode mode) {
		this.mode = mode;
	}

	@Parameters(name = "{0}")
	public static Collection<Object[]> modes() {
		return asList(new Object[][] {{TweDrawProcessMode.NORMAL}, {TweDrawProcessMode.NATIVE}});
	}

	private TweTestHost start(Consumer<TweTestActivity> create) {
		// Every host here starts with a surface and this run's draw mode.
		return TweTestHost.startWithSurface(config -> config.setDrawProcessMode(mode), create);
	}

	/** The one glDrawArrays or glDrawTexfOES line of a frame's trace. */
	static String drawn(List<String> lines) {
		// Requiring exactly one draw line also checks that one draw call becomes one GL draw.
		List<String> draws = lines.stream().filter(line -> line.startsWith("glDraw")).collect(Collectors.toList());
		assertEquals(1, draws.size());
		return draws.get(0);
	}

	@Test
	public void imageFromResourceLandsAtItsHotspotScaledRotatedAndColoured() {
		// One-element arrays let the create lambda hand the loaded object back to the test body.
		TweImage[] image = new TweImage[1];
		TweTestHost host = start(activity -> {
			image[0] = new TweImage(activity, "image");
			assertTrue(image[0].loadFromResouce(R.drawable.image));
		});
		// The texture is 64 wide, and the 0.75 texcoords below show it is 64 tall for a 48-high
		// image.
		assertEquals(64, image[0].getTextureWidth());
		image[0].setHotspot(8, 4);
		image[0].setScale(2);
		image[0].setRotate(30);
		image[0].setColor(TweVertexPoint.ALL, 0.5f, 0.5f, 0.5f);
		image[0].setColor(TweVertexPoint.TOP_RIGHT, 1, 0, 0);
		image[0].setAlpha(TweVertexPoint.ALL, 0.75f);
		image[0].setAlpha(TweVertexPoint.BOTTOM_LEFT, 0.25f);
		// Vertices go bottom-left, bottom-right, top-left, top-right. Bottom-left takes the 0.25
		// alpha set last and top-right the red, while the rest keep grey at 0.75. Texcoords run 0
		// to 1 across and 0 to 48/64=0.75 down.
		List<String> lines = host.frame(() -> image[0].draw(100, 200));
		// The screen is 800 high and y is flipped, so 200 becomes 600. The hotspot is shifted
		// after rotation and scale, by -8 in x and -(48-4)=-44 in y, because the quad's origin is
		// its bottom-left corner.
		assertEquals(asList("glTranslatef(100.00, 600.00, 0.00)", "glRotatef(30.00, 0.00, 0.00, -1.00)",
				"glScalef(2.00, 2.00, 1.00)", "glTranslatef(-8.00, -44.00, 0.00)"),
				lines.stream().filter(line -> line.matches("gl(Translate|Rotate|Scale)f.*")).collect(Collectors.toList()));
		// the whole 64x48 image: vertices bottom-left, bottom-right, top-left, top-right
		assertEquals("glDrawArrays(5, 0, 4) vertex[0.00, 0.00, 0.00, 64.00, 0.00, 0.00, 0.00, 48.00, 0.00, 64.00, 48.00, 0.00]"
				+ " color[0.50, 0.50, 0.50, 0.25, 0.50, 0.50, 0.50, 0.75, 0.50, 0.50, 0.50, 0.75, 1.00, 0.00, 0.00, 0.75]"
				+ " texcoord[0.00, 0.75, 1.00, 0.75, 0.00, 0.00, 1.00, 0.00]", drawn(lines));
	}

	@Test
	public void imageFromFileDrawsItsSourceRectangle() throws IOException {
		// The resource copied to a file gives loadFromFile the same 64x48 image.
		String path = TweTestHost.copyToFile(R.drawable.image, "image.png");
		TweImage[] image = new TweImage[1];
		TweTestHost host = start(activity -> {
			image[0] = new TweImage(activity, "file");
			assertTrue(image[0].loadFromFile(path));
		});
		// a new source rectangle after a draw of the whole image: a quad of its own size
		host.frame(() -> image[0].draw(100, 200));
		// The corners are inclusive: 47-16+1=32 wide and 31-8+1=24 tall. Texcoords therefore run
		// from 16/64=0.25 to 48/64=0.75 across and from 8/64=0.125 to 32/64=0.5 down.
		image[0].setRectSouce(16, 8, 47, 31);
		List<String> lines = host.frame(() -> image[0].draw(0, 0));
		// With the hotspot left at 0,0 the shift is -0 in x and -24 in y, the quad's height, and y
		// 0 maps to 800.
		assertTrue(lines.containsAll(asList("glTranslatef(0.00, 800.00, 0.00)", "glTranslatef(-0.00, -24.00, 0.00)")));
		assertEquals("glDrawArrays(5, 0, 4) vertex[0.00, 0.00, 0.00, 32.00, 0.00, 0.00, 0.00, 24.00, 0.00, 32.00, 24.00, 0.00]"
				+ " color[" + String.join(", ", nCopies(16, "1.00")) + "]"
				+ " texcoord[0.25, 0.50, 0.75, 0.50, 0.25, 0.12, 0.75, 0.12]", drawn(lines));
	}

	@Test
	public void spriteFrameIndexPicksItsCellLeftToRightThenDown() {
		TweAnimation2D[] sprites = new TweAnimation2D[1];
		TweTestHost host = start(activity -> {
			sprites[0] = new TweAnimation2D(activity, "sprites");
			// The sheet is cut into 16x16 cells, and index 0 draws a 16x16 quad.
			sprites[0].setAnimationSize(16, 16);
			sprites[0].loadFromResouce(R.drawable.sprites);
		});
		assertTrue(drawn(host.frame(() -> sprites[0].draw(0, 0)))
				.contains("vertex[0.00, 0.00, 0.00, 16.00, 0.00, 0.00, 0.00, 16.00, 0.00, 16.00, 16.00, 0.00]"));
		// a new frame size after a draw: a quad of the new size
		sprites[0].setAnimationSize(32, 32);
		// With 32x32 cells on the 64-wide sheet there are two cells per row. Index 1 is therefore
		// the top row's right cell: u from 0.5 to 1 and v from 0 to 0.5.
		sprites[0].setAnimationIndex(1);
		assertTrue(drawn(host.frame(() -> sprites[0].draw(0, 0)))
				.endsWith("vertex[0.00, 0.00, 0.00, 32.00, 0.00, 0.00, 0.00, 32.00, 0.00, 32.00, 32.00, 0.00]"
				+ " color[" + String.join(", ", nCopies(16, "1.00")) + "]"
				+ " texcoord[0.50, 0.50, 1.00, 0.50, 0.50, 0.00, 1.00, 0.00]"));
		// Index 2 moves to the second row's left cell: u from 0 to 0.5 and v from 0.5 to 1.
		sprites[0].setAnimationIndex(2);
		assertTrue(drawn(host.frame(() -> sprites[0].draw(0, 0)))
				.endsWith("texcoord[0.00, 1.00, 0.50, 1.00, 0.00, 0.50, 0.50, 0.50]"));
		// a frame wider than the sheet leaves no frame to draw: an error, and nothing drawn
		sprites[0].setAnimationSize(65, 32);
		// The trace holds only the frame's clear, and the error is logged under TweAnimation2D and
		// the object's name.
		assertEquals(asList("glClear(16384)"), host.frame(() -> sprites[0].draw(0, 0)));
		assertTrue(ShadowLog.getLogsForTag("TweAnimation2D-sprites").stream()
				.anyMatch(log -> log.msg.startsWith("draw error")));
	}

	@Test
	public void stringIsMeasuredAndDrawnAtItsSizeInTheDefaultOrAnAssetFont() {
		TweString2D[] text = new TweString2D[1];
		TweTestHost host = start(activity -> text[0] = new TweString2D(activity, "text"));
		Paint paint = new Paint();
		// The reference Paint is antialiased at size 24. The width must match measureText cut to
		// an int, and the height must match descent minus ascent cut to an int.
		paint.setAntiAlias(true);
		paint.setTextSize(24);
		// loadString takes a format and its arguments, so %s with iiii renders iiii.
		text[0].loadString(24, "%s", "iiii");
		int narrow = text[0].getStringWidth();
		assertEquals((int) paint.measureText("iiii"), narrow);
		assertEquals((int) (paint.descent() - paint.ascent()), text[0].getStringHeight());
		text[0].loadString(24, "WWWW");
		// Narrow and wide glyphs give different widths in the default font.
		assertNotEquals(narrow, text[0].getStringWidth());
		int w = text[0].getStringWidth();
		int h = text[0].getStringHeight();
		// The quad is exactly the measured width and height of the string.
		assertTrue(drawn(host.frame(() -> text[0].draw(10, 20))).startsWith(String.format(
				"glDrawArrays(5, 0, 4) vertex[0.00, 0.00, 0.00, %d.00, 0.00, 0.00, 0.00, %d.00, 0.00, %d.00, %d.00, 0.00]",
				w, h, w, h)));

		// DejaVu Sans Mono: every glyph as wide as the next
		text[0].loadString(host.activity.createFontFromAssets("DejaVuSansMono.ttf"), 24, "iiii");
		int mono = text[0].getStringWidth();
		text[0].loadString(host.activity.createFontFromAssets("DejaVuSansMono.ttf"), 24, "WWWW");
		assertEquals(mono, text[0].getStringWidth());
		// The monospaced width also differs from the default font's WWWW width.
		assertNotEquals(w, mono);
	}

	@Test
	public void lightFormsDrawThroughDrawTex() {
		TweImageLight[] image = new TweImageLight[1];
		TweAnimation2DLight[] sprites = new TweAnimation2DLight[1];
		TweTestHost host = start(activity -> {
			image[0] = new TweImageLight(activity, "light");
			image[0].loadFromResouce(R.drawable.image);
			sprites[0] = new TweAnimation2DLight(activity, "light");
			sprites[0].setAnimationSize(32, 32);
			sprites[0].loadFromResouce(R.drawable.sprites);
		});
		image[0].setHotspot(8, 4);
		image[0].setScale(2);
		// The Light forms take one colour and one alpha for the whole image instead of one per
		// corner.
		image[0].setColor(1, 0.5f, 0);
		image[0].setAlpha(0.5f);
		List<String> lines = host.frame(() -> image[0].draw(100, 200));
		assertTrue(lines.contains("glColor4f(1.00, 0.50, 0.00, 0.50)"));
		// glDrawTexfOES gets the bottom-left corner and the size. Scaled by 2 to 128x96, x is
		// 100-8*2=84 and y is 800-200-(48-4)*2=512. The crop starts at row 48 and runs -48 high,
		// which flips the image.
		assertEquals("glDrawTexfOES(84.00, 512.00, 0.00, 128.00, 96.00) color[1.00, 0.50, 0.00, 0.50] crop[0, 48, 64, -48]",
				drawn(lines));
		sprites[0].setAnimationIndex(3);
		// Index 3 of the 32x32 cells is the bottom-right cell, so the crop starts at x 32 and
		// bottom 64 and runs -32 high. At draw(0,0) it lands at y 800-32=768.
		assertEquals("glDrawTexfOES(0.00, 768.00, 0.00, 32.00, 32.00) color[1.00, 1.00, 1.00, 1.00] crop[32, 64, 32, -32]",
				drawn(host.frame(() -> sprites[0].draw(0, 0))));
	}

	@Test
	public void drawBeforeALoadLogsOnceAndDrawsNothingUntilALoadSucceeds() throws IOException {
		TweImage[] image = new TweImage[1];
		TweAnimation2D[] sprites = new TweAnimation2D[1];
		TweString2DLight[] text = new TweString2DLight[1];
		TweTestHost host = start(activity -> {
			image[0] = new TweImage(activity, "early");
			sprites[0] = new TweAnimation2D(activity, "early");
			text[0] = new TweString2DLight(activity, "early");
		});
		Runnable draw = () -> {
			image[0].draw(0, 0);
			sprites[0].draw(0, 0);
			text[0].draw(0, 0);
		};
		// Both frames only clear, and each object's draw error is logged once over the two frames,
		// not once per draw.
		assertEquals(asList("glClear(16384)"), host.frame(draw));
		assertEquals(asList("glClear(16384)"), host.frame(draw));
		for (String tag : asList("TweImage-early", "TweAnimation2D-early", "TweString2D-early")) {
			assertEquals(tag, 1, ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith("draw error")).count());
		}
		// a missing file or one that is no image fails; a load that succeeds lets the draw run again
		assertFalse(image[0].loadFromFile("/nowhere/image.png"));
		String notAnImage = TweTestHost.copyToFile(R.raw.beep, "beep.png");
		assertFalse(image[0].loadFromFile(notAnImage));
		assertFalse(sprites[0].loadFromFile(notAnImage));
		// After the failed loads the image still draws nothing.
		assertEquals(asList("glClear(16384)"), host.frame(() -> image[0].draw(0, 0)));
		image[0].loadFromResouce(R.drawable.image);
		sprites[0].loadFromResouce(R.drawable.sprites);
		text[0].loadString(12, "up");
		// Once all three loads succeed, each object issues one draw call again.
		assertEquals(3, host.frame(draw).stream().filter(line -> line.startsWith("glDraw")).count());
	}
}
