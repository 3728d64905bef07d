package minoNor;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The game the tests run: its config and what it does in each event come from the test. */
public class TweTestActivity extends TweActivity {
	/** Applied in initalizeActivity; set before the activity is built. */
	static Consumer<TweActivityConfig> configure = config -> { };
	/** Run in eventCreate, on the render thread as a game's own objects are made. */
	static Consumer<TweTestActivity> create = activity -> { };
	Runnable action = () -> { };
	Runnable draw = () -> { };
	final List<String> events = new ArrayList<>();
	final List<MediaPlayer> completed = new ArrayList<>();

	@Override
	protected void initalizeActivity(TweActivityConfig activityConfig) {
		activityConfig.setActivityName("test");
		configure.accept(activityConfig);
		events.add("initalize");
	}

	@Override
	protected void eventCreate() {
		events.add("create");
		create.accept(this);
	}

	@Override
	protected void eventActionFrame() {
		events.add("action");
		action.run();
	}

	@Override
	protected void eventDrawFrame() {
		events.add("draw");
		draw.run();
	}

	@Override
	protected void eventDestroy() {
		events.add("destroy");
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayerObject) {
		completed.add(mediaPlayerObject);
	}
}
