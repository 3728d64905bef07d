package minoNor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

import minoNor.stubs.TweGlStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Does the host's part for the tests: Android starts the activity, GLSurfaceView's thread draws. */
final class TweTestHost {
	final ActivityController<TweTestActivity> controller;
	final TweTestActivity activity;
	final GL10 gl = TweGlStandIn.create();

	private TweTestHost(ActivityController<TweTestActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Builds, creates, starts and resumes the test game with this config. */
	static TweTestHost start(Consumer<TweActivityConfig> configure, Consumer<TweTestActivity> create) {
		TweTestActivity.configure = configure;
		TweTestActivity.create = create;
		return new TweTestHost(Robolectric.buildActivity(TweTestActivity.class).setup());
	}

	/** start, then the surface on 480x800, as GLSurfaceView's thread calls it. */
	static TweTestHost startWithSurface(Consumer<TweActivityConfig> configure, Consumer<TweTestActivity> create) {
		TweTestHost host = start(configure, create);
		host.activity.onSurfaceCreated(host.gl, null);
		host.activity.onSurfaceChanged(host.gl, 480, 800);
		return host;
	}

	/** One frame, drawn with this draw event; returns the GL trace lines it left. */
	List<String> frame(Runnable draw) {
		activity.draw = draw;
		long start = traceLength();
		activity.onDrawFrame(gl);
		return traceSince(start);
	}

	static long traceLength() {
		return new File(System.getenv("TWE_GL_TRACE")).length();
	}

	static List<String> traceSince(long start) {
		List<String> lines = new ArrayList<>();
		try (RandomAccessFile file = new RandomAccessFile(System.getenv("TWE_GL_TRACE"), "r")) {
			file.seek(Math.min(start, file.length()));
			byte[] rest = new byte[(int) (file.length() - file.getFilePointer())];
			file.readFully(rest);
			for (String line : new String(rest, StandardCharsets.UTF_8).split("\n")) {
				if (!line.isEmpty()) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return lines;
	}

	/** Copies a resource of the app into its files; returns the copy's path. */
	static String copyToFile(int resource, String name) throws IOException {
		String path = RuntimeEnvironment.getApplication().getFilesDir() + "/" + name;
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(resource);
				FileOutputStream out = new FileOutputStream(path)) {
			out.write(in.readAllBytes());
		}
		return path;
	}
}
