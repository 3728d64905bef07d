/*
 * Saves a TweSaveData subclass through TweSaveDataManager into the app's files and loads it back.
 * Before any save, exist is false and load gives null. After a save, load returns an object with
 * the same field values. An empty file made by createFile exists but still loads as null.
 */
package minoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game's TweSaveData subclass saved to and loaded from the app's files. */
@RunWith(RobolectricTestRunner.class)
public class TweSaveDataManagerTest {

	/** What a game saves. */
	static class Score extends TweSaveData {
		private static final long serialVersionUID = 1L;
		int best;
		String name;
	}

	@Test
	public void savedDataLoadsBackAndAMissingFileGivesNull() {
		TweTestActivity activity = TweTestHost.start(config -> { }, created -> { }).activity;
		TweSaveDataManager manager = new TweSaveDataManager(activity, "score", "score.dat");
		assertFalse(manager.exist());
		assertNull(manager.load());

		Score score = new Score();
		score.best = 4200;
		score.name = "mino";
		assertTrue(manager.save(score));
		assertTrue(manager.exist());
		// load returns TweSaveData, so a cast recovers the game's own type.
		Score loaded = (Score) manager.load();
		assertEquals(4200, loaded.best);
		assertEquals("mino", loaded.name);

		// createFile makes an empty file, once
		manager.setFilename("empty.dat");
		manager.createFile();
		assertTrue(manager.exist());
		assertNull(manager.load());
	}
}
