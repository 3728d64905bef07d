/*
 * Loads the same script.txt from assets and from a copy in the app's files, and checks that both
 * parse alike. Each kept line gives a title, a value readable as string, integer or float, a data
 * type and its source line. Comment and blank lines are dropped, and a failed load leaves zero
 * lines. Reading past the last index returns defaults and logs one error per call.
 */
package minoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Scripts of title=value lines, from the app's assets and from a file. */
@RunWith(RobolectricTestRunner.class)
public class TweScriptLoaderTest {

	@Test
	public void scriptLinesGiveTitlesTypedValuesAndTheirSourceLines() throws IOException {
		TweTestActivity activity = TweTestHost.start(config -> { }, created -> { }).activity;
		TweScriptLoader assets = new TweScriptLoader(activity, "assets");
		assertTrue(assets.loadFromAssets("script.txt"));
		assertScript(assets);

		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "script.txt");
		// Copying the asset's bytes to a file makes both loaders read identical text.
		Files.write(file.toPath(), activity.getAssets().open("script.txt").readAllBytes());
		TweScriptLoader files = new TweScriptLoader(activity, "file");
		assertTrue(files.loadFromFile(file.getPath()));
		assertScript(files);

		// a missing script fails and leaves no lines behind
		assertFalse(files.loadFromFile(file.getPath() + ".missing"));
		// The count drops to 0 even though the same loader held a script before.
		assertEquals(0, files.getScriptCount());
		assertFalse(assets.loadFromAssets("missing.txt"));
		assertEquals(0, assets.getScriptCount());
	}

	private static void assertScript(TweScriptLoader script) {
		// the comment and the empty line are left out
		assertEquals(5, script.getScriptCount());
		// quotes keep their spaces, others go
		assertEquals("name", script.getScriptTitle(0));
		assertEquals("mino Nor", script.getScriptDataString(0));
		assertEquals(TweScriptDataType.STRING, script.getScriptDataType(0));
		assertFalse(script.isFloatData(0));
		assertEquals(2, script.getSourceLine(0));

		assertEquals(TweScriptDataType.FLOAT, script.getScriptDataType(1));
		assertEquals(1.5f, script.getScriptDataFloat(1), 0f);
		// A float value reads as 0 through the integer getter and is not integer data.
		assertEquals(0, script.getScriptDataInteger(1));
		assertFalse(script.isIntegerData(1));

		assertEquals("lives", script.getScriptTitle(2));
		assertEquals(TweScriptDataType.INTEGER, script.getScriptDataType(2));
		assertEquals(3, script.getScriptDataInteger(2));
		assertEquals(3f, script.getScriptDataFloat(2), 0f);
		// An integer value also reads as a float and counts as both float and string data.
		assertTrue(script.isFloatData(2) && script.isStringData(2));
		assertEquals(5, script.getSourceLine(2));

		// a line without '=' is its own title; the last '=' splits title from value
		assertEquals("title only", script.getScriptTitle(3));
		assertEquals("title only", script.getScriptDataString(3));
		assertEquals("a=b", script.getScriptTitle(4));
		assertEquals("c", script.getScriptDataString(4));
	}

	@Test
	public void anIndexPastTheEndGivesDefaultsAndLogsAnError() {
		TweTestActivity activity = TweTestHost.start(config -> { }, created -> { }).activity;
		TweScriptLoader script = new TweScriptLoader(activity, "short");
		assertTrue(script.loadFromAssets("script.txt"));
		// Index 5 is one past the last of the five kept lines.
		assertEquals(TweScriptDataType.UNKNOWN, script.getScriptDataType(5));
		assertEquals("", script.getScriptTitle(5));
		assertEquals("", script.getScriptDataString(5));
		assertEquals(0, script.getScriptDataInteger(5));
		assertEquals(0f, script.getScriptDataFloat(5), 0f);
		assertEquals(0, script.getSourceLine(5));
		assertFalse(script.isStringData(5));
		// Each of the seven calls above logs one over-index error naming index 5 and the line
		// count as max.
		assertEquals(7, ShadowLog.getLogsForTag("TweScriptLoader-short").stream()
				.filter(log -> log.msg.contains("over index 5. max is 5")).count());
	}
}
