package minoNor.stubs;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stand-in for the GL10 object that GLSurfaceView's render thread hands to the renderer, Java half
 * of the GL stand-in (the C half is stubs/gles/gles_trace.c). It draws nothing: each call appends
 * one line to the trace file named by the environment variable TWE_GL_TRACE (nothing when unset):
 * name(arg, ...), floats as %.2f (as C writes them), ints in decimal, arrays as [a, b], buffers left out.
 * glDrawArrays and glDrawTexfOES lines also carry the vertex, colour and texture-coordinate
 * values they draw with. glGenTextures hands out the names 1, 2, 3...
 */
public final class TweGlStandIn {
	/** What glGetString answers */
	public static final String NAME = "minoNor GL stand-in (trace)";

	private static final String[] LABELS = {"vertex", "color", "texcoord"};
	private static final int[] ARRAYS = {GL10.GL_VERTEX_ARRAY, GL10.GL_COLOR_ARRAY, GL10.GL_TEXTURE_COORD_ARRAY};

	private final boolean[] enabled = new boolean[3];
	private final int[] sizes = new int[3];
	private final int[] strides = new int[3];
	private final FloatBuffer[] pointers = new FloatBuffer[3];
	private final float[] color = {1, 1, 1, 1};
	private final int[] crop = new int[4];
	private int nextTexture = 1;

	private TweGlStandIn() {
	}

	/** A new GL10 (also GL11 and GL11Ext) with its own state and texture names */
	public static GL10 create() {
		TweGlStandIn state = new TweGlStandIn();
		return (GL10) Proxy.newProxyInstance(TweGlStandIn.class.getClassLoader(),
				new Class<?>[] {GL10.class, GL11.class, GL11Ext.class},
				(proxy, method, args) -> state.call(method.getName(), args == null ? new Object[0] : args,
						method.getReturnType()));
	}

	private Object call(String name, Object[] args, Class<?> returnType) {
		switch (name) {
		case "toString":
			return NAME;
		case "hashCode":
			return System.identityHashCode(this);
		case "equals":
			return false;
		case "glGenTextures":
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = nextTexture++;
			}
			break;
		case "glColor4f":
			for (int i = 0; i < 4; i++) {
				color[i] = (Float) args[i];
			}
			break;
		case "glTexParameteriv":
			if ((Integer) args[1] == GL11Ext.GL_TEXTURE_CROP_RECT_OES && args[2] instanceof int[]) {
				System.arraycopy((int[]) args[2], (Integer) args[3], crop, 0, 4);
			}
			break;
		case "glEnableClientState":
		case "glDisableClientState":
			for (int i = 0; i < 3; i++) {
				if (ARRAYS[i] == (Integer) args[0]) {
					enabled[i] = name.equals("glEnableClientState");
				}
			}
			break;
		case "glVertexPointer":
		case "glColorPointer":
		case "glTexCoordPointer":
			int index = name.equals("glVertexPointer") ? 0 : name.equals("glColorPointer") ? 1 : 2;
			sizes[index] = (Integer) args[0];
			strides[index] = (Integer) args[2];
			pointers[index] = args[3] instanceof FloatBuffer ? (FloatBuffer) args[3] : null;
			break;
		default:
			break;
		}
		StringBuilder line = new StringBuilder(name).append('(').append(arguments(args)).append(')');
		if (name.equals("glDrawArrays")) {
			appendArrays(line, (Integer) args[1], (Integer) args[2]);
		} else if (name.equals("glDrawTexfOES")) {
			line.append(" color").append(values(color)).append(" crop").append(values(crop));
		}
		write(line.toString());
		if (name.equals("glGetString")) {
			return NAME;
		}
		if (returnType == boolean.class) {
			return false;
		}
		return returnType.isPrimitive() && returnType != void.class ? 0 : null;
	}

	/** Numbers as they are; an array with its offset as the values from the offset on */
	private static String arguments(Object[] args) {
		List<String> parts = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			if (arg instanceof int[] || arg instanceof float[]) {
				int offset = i + 1 < args.length && args[i + 1] instanceof Integer ? (Integer) args[++i] : 0;
				parts.add(arg instanceof int[] ? values((int[]) arg, offset) : values((float[]) arg, offset));
			} else if (arg instanceof Float) {
				parts.add(number((Float) arg));
			} else if (arg instanceof Boolean) {
				parts.add((Boolean) arg ? "1" : "0");
			} else if (!(arg instanceof Buffer)) {
				parts.add(String.valueOf(arg));
			}
		}
		return String.join(", ", parts);
	}

	private void appendArrays(StringBuilder line, int first, int count) {
		for (int i = 0; i < 3; i++) {
			if (!enabled[i] || pointers[i] == null) {
				continue;
			}
			int step = strides[i] == 0 ? sizes[i] : strides[i] / 4;
			float[] drawn = new float[count * sizes[i]];
			for (int vertex = 0; vertex < count; vertex++) {
				for (int k = 0; k < sizes[i]; k++) {
					drawn[vertex * sizes[i] + k] =
							pointers[i].get(pointers[i].position() + (first + vertex) * step + k);
				}
			}
			line.append(' ').append(LABELS[i]).append(values(drawn));
		}
	}

	private static String values(int[] values, int offset) {
		List<String> parts = new ArrayList<>();
		for (int i = offset; i < values.length; i++) {
			parts.add(String.valueOf(values[i]));
		}
		return "[" + String.join(", ", parts) + "]";
	}

	private static String values(float[] values, int offset) {
		List<String> parts = new ArrayList<>();
		for (int i = offset; i < values.length; i++) {
			parts.add(number(values[i]));
		}
		return "[" + String.join(", ", parts) + "]";
	}

	/** %.2f as C's printf writes it: the exact value rounded half to even, the sign of -0 kept */
	private static String number(float value) {
		String digits = new BigDecimal(Math.abs((double) value)).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
		return (Math.copySign(1f, value) < 0 ? "-" : "") + digits;
	}

	private static String values(int[] values) {
		return values(values, 0);
	}

	private static String values(float[] values) {
		return values(values, 0);
	}

	private static synchronized void write(String line) {
		String path = System.getenv("TWE_GL_TRACE");
		if (path == null || path.isEmpty()) {
			return;
		}
		try (FileOutputStream out = new FileOutputStream(path, true)) {
			out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("GL trace " + path, e);
		}
	}
}
