/*
 * Checks the GL calls that the filled rectangle, the line and the outlined rectangle leave in the
 * trace on the 480x800 surface. Each shape is drawn in its own host.frame, whose lines hold only
 * that frame's calls. GL's y runs up from the bottom of an 800 high screen, so a top at y is
 * translated to 800 - y and the vertices extend down to negative y.
 */
package minoNor;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shapes, which draw through GL10 whatever the draw mode, read off the GL trace. */
@RunWith(RobolectricTestRunner.class)
public class TweShapeTest {

	@Test
	public void shapesDrawTheirVerticesAndColours() {
		// One-element arrays let the create lambda hand back the shapes it builds during start-up.
		TweShapeFillRect[] fill = new TweShapeFillRect[1];
		TweShapeLine[] line = new TweShapeLine[1];
		TweShapeLineRect[] frame = new TweShapeLineRect[1];
		TweTestHost host = TweTestHost.startWithSurface(config -> { }, activity -> {
			fill[0] = new TweShapeFillRect(activity);
			line[0] = new TweShapeLine(activity);
			frame[0] = new TweShapeLineRect(activity);
		});
		// Corner settings made after ALL override only that corner: the top left ends red at alpha
		// 0.5, the bottom right blue at alpha 1.
		fill[0].setColor(TweVertexPoint.ALL, 0, 0, 1);
		fill[0].setColor(TweVertexPoint.TOP_LEFT, 1, 0, 0);
		fill[0].setAlpha(TweVertexPoint.ALL, 0.5f);
		fill[0].setAlpha(TweVertexPoint.BOTTOM_RIGHT, 1);
		List<String> lines = host.frame(() -> fill[0].draw(10, 20, 100, 50));
		assertTrue(lines.contains("glTranslatef(10.00, 780.00, 0.00)"));
		// Vertices come bottom-left, bottom-right, top-left, top-right, and the colour rows follow
		// that order.
		assertTrue(TweDrawTest.drawn(lines).startsWith("glDrawArrays(5, 0, 4)"
				+ " vertex[0.00, -50.00, 0.00, 100.00, -50.00, 0.00, 0.00, 0.00, 0.00, 100.00, 0.00, 0.00]"
				+ " color[0.00, 0.00, 1.00, 0.50, 0.00, 0.00, 1.00, 1.00, 1.00, 0.00, 0.00, 0.50, 0.00, 0.00, 1.00, 0.50]"));

		// a 4 wide line down the screen, turned about its midpoint, red at its start
		line[0].setLineWidth(4);
		line[0].setColor(TweLinePoint.START, 1, 0, 0);
		lines = host.frame(() -> line[0].draw(100, 100, 100, 200));
		// The midpoint (100, 150) gives y = 800 - 150 = 650; a line running down the screen turns
		// 90 degrees about -z.
		assertTrue(lines.containsAll(asList("glTranslatef(100.00, 650.00, 0.00)", "glRotatef(90.00, 0.00, 0.00, -1.00)")));
		// Half the length, 50, and half the width, 2, bound the vertices; only the two start
		// vertices at x -50 are red, and the others keep the default white.
		assertTrue(TweDrawTest.drawn(lines).startsWith("glDrawArrays(5, 0, 4)"
				+ " vertex[-50.00, -2.00, 0.00, 50.00, -2.00, 0.00, -50.00, 2.00, 0.00, 50.00, 2.00, 0.00]"
				+ " color[1.00, 0.00, 0.00, 1.00, 1.00, 1.00, 1.00, 1.00, 1.00, 0.00, 0.00, 1.00, 1.00, 1.00, 1.00, 1.00]"));

		// four edges, each thick inward; the top one runs to the right edge less the width
		frame[0].setLineWidth(4);
		lines = host.frame(() -> frame[0].draw(10, 10, 100, 50));
		assertEquals(4, lines.stream().filter(l -> l.startsWith("glDrawArrays")).count());
		// The top edge spans 100 - 4 = 96 and is centred at 10 + 48 = 58; its vertices run from y
		// -4 to 0 below 790.
		assertEquals("glTranslatef(58.00, 790.00, 0.00)", lines.stream().filter(l -> l.startsWith("glTranslatef")).findFirst().get());
		assertTrue(lines.stream().filter(l -> l.startsWith("glDrawArrays")).findFirst().get()
				.contains("vertex[-48.00, -4.00, 0.00, 48.00, -4.00, 0.00, -48.00, 0.00, 0.00, 48.00, 0.00, 0.00]"));
	}
}
