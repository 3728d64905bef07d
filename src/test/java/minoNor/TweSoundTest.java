/*
 * Drives TweSound through Robolectric's shadow MediaPlayer, where every sound lasts 200 ms and
 * prepares with no delay; playback advances only when the main looper's clock does. Each player is
 * recorded as it is created, so the tests read its position, volume, loop flag and state directly.
 * The first test takes one player through play, pause, resume, restart, stop, looping, completion,
 * volume clamping and release. The second checks that each load releases the previous player, and
 * that after a failed load play does nothing.
 */
package minoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import minoNor.example.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** TweSound over the device's MediaPlayer (Robolectric's, playing a 200 ms sound). */
@RunWith(RobolectricTestRunner.class)
public class TweSoundTest {
	/**
	 * Filled in creation order, so the last entry belongs to the most recent load.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private TweTestActivity activity;

	@Before
	public void speaker() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		activity = TweTestHost.start(config -> config.setActivityName("sound"), created -> { }).activity;
	}

	/**
	 * Advancing the main looper's clock moves the shadow player's position and fires its
	 * completion callback.
	 */
	private static void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void soundPlaysPausesResumesStopsLoopsAndCompletes() {
		TweSound sound = new TweSound(activity, "beep");
		assertTrue(sound.loadFromResouce(R.raw.beep));
		MediaPlayer player = players.get(players.size() - 1);
		sound.play();
		play(50);
		sound.pause();
		assertFalse(sound.isPlaying());
		sound.play();
		// A play after a pause resumes at once, from the 50 ms already reached.
		assertEquals(50, player.getCurrentPosition());
		// the resumed play is done with the pause: the next play starts over
		play(20);
		// A second play 20 ms into the resumed run starts from 0 rather than continuing from 70.
		sound.play();
		play(0);
		assertEquals(0, player.getCurrentPosition());
		sound.stop();
		play(0);
		assertFalse(sound.isPlaying());
		assertEquals(0, player.getCurrentPosition());

		sound.play(TweSoundPlayMode.PLAY_LOOP);
		// 300 ms passes the 200 ms end, yet a looping player keeps playing and reports no
		// completion.
		play(300);
		assertTrue(sound.isPlaying());
		assertTrue(activity.completed.isEmpty());
		// Switching to PLAY_ONCE in mid-loop lets the sound run out: within 300 ms it stops, and
		// the player is reported complete exactly once.
		sound.play(TweSoundPlayMode.PLAY_ONCE);
		play(300);
		assertFalse(sound.isPlaying());
		assertEquals(List.of(player), activity.completed);

		// Each channel is clamped to 0..1: 1.5 gives 1 on both sides, and -0.5 gives 0 while 0.25
		// passes unchanged.
		sound.setVolume(1.5f);
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
		assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
		sound.setVolume(-0.5f, 0.25f);
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		assertEquals(0.25f, shadowOf(player).getRightVolume(), 0f);
		// After unload the player is released (state END), so a later pause finds no player and
		// only logs under "TweSound-" plus the sound's name.
		sound.unload();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		sound.pause();
		assertTrue(ShadowLog.getLogsForTag("TweSound-beep").stream()
				.anyMatch(log -> log.msg.equals("mediaplayer object is none.")));
	}

	@Test
	public void aLoadReleasesThePlayerBeforeAndAfterAFailedLoadPlayStaysSilent() throws IOException {
		String path = TweTestHost.copyToFile(R.raw.beep, "beep.wav");
		TweSound sound = new TweSound(activity, "file");
		assertTrue(sound.loadFromFile(path));
		sound.play(TweSoundPlayMode.PLAY_LOOP);
		assertTrue(sound.loadFromResouce(R.raw.beep));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		// the new player loops when a loop is asked for again
		sound.play(TweSoundPlayMode.PLAY_LOOP);
		assertTrue(sound.isPlaying());
		assertTrue(players.get(1).isLooping());

		String missing = path + ".missing";
		// The shadow throws IOException when this path is set as the data source, so the load
		// fails.
		ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("no such file"));
		assertFalse(sound.loadFromFile(missing));
		// The failed load still releases the player it replaces.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
		// play returns at once: no player starts, and nothing more is logged
		int logs = ShadowLog.getLogsForTag("TweSound-file").size();
		sound.play();
		assertEquals(logs, ShadowLog.getLogsForTag("TweSound-file").size());
		assertTrue(players.stream().noneMatch(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED));
	}
}
