/*
 * Stand-in for the device's GLES 1.1 driver (libGLESv1_CM), C half of the GL stand-in.
 * It defines only the GL functions that src/main/jni calls, and draws nothing: each call appends
 * one line to the trace file named by the environment variable TWE_GL_TRACE (nothing when unset),
 * in the same form as the Java half (stubs/java/minoNor/stubs/TweGlStandIn.java):
 * name(arg, ...), floats as %.2f, ints in decimal, arrays as [a, b], pointers left out.
 * glDrawArrays and glDrawTexfOES lines also carry the vertex, colour and texture-coordinate
 * values they draw with.
 */
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <GLES/gl.h>
#include <GLES/glext.h>

/* Client array state, as glEnableClientState and the pointer calls leave it */
typedef struct {
	GLenum name;
	const char *label;
	int enabled;
	GLint size;
	GLsizei stride;
	const GLfloat *pointer;
} ClientArray;

static ClientArray arrays[3] = {
	{ GL_VERTEX_ARRAY, "vertex", 0, 0, 0, NULL },
	{ GL_COLOR_ARRAY, "color", 0, 0, 0, NULL },
	{ GL_TEXTURE_COORD_ARRAY, "texcoord", 0, 0, 0, NULL },
};
static GLfloat currentColor[4] = { 1, 1, 1, 1 };
static GLint cropRect[4] = { 0, 0, 0, 0 };
static GLuint nextTexture = 1;

static FILE *traceFile(void)
{
	static FILE *file = NULL;
	const char *path;
	if (file == NULL && (path = getenv("TWE_GL_TRACE")) != NULL && path[0] != '\0') {
		file = fopen(path, "a");
	}
	return file;
}

/* Writes one trace line from a printf format */
static void trace(const char *format, ...)
{
	va_list args;
	FILE *file = traceFile();
	if (file == NULL) {
		return;
	}
	va_start(args, format);
	vfprintf(file, format, args);
	va_end(args);
	fputc('\n', file);
	fflush(file);
}

static ClientArray *findArray(GLenum name)
{
	int i;
	for (i = 0; i < 3; i++) {
		if (arrays[i].name == name) {
			return &arrays[i];
		}
	}
	return NULL;
}

static void setPointer(GLenum name, GLint size, GLsizei stride, const void *pointer)
{
	ClientArray *array = findArray(name);
	array->size = size;
	array->stride = stride;
	array->pointer = pointer;
}

GL_API void GL_APIENTRY glEnable(GLenum cap) { trace("glEnable(%d)", (int)cap); }
GL_API void GL_APIENTRY glDisable(GLenum cap) { trace("glDisable(%d)", (int)cap); }
GL_API void GL_APIENTRY glBlendFunc(GLenum sfactor, GLenum dfactor) { trace("glBlendFunc(%d, %d)", (int)sfactor, (int)dfactor); }
GL_API void GL_APIENTRY glLoadIdentity(void) { trace("glLoadIdentity()"); }
GL_API void GL_APIENTRY glPushMatrix(void) { trace("glPushMatrix()"); }
GL_API void GL_APIENTRY glPopMatrix(void) { trace("glPopMatrix()"); }
GL_API void GL_APIENTRY glActiveTexture(GLenum texture) { trace("glActiveTexture(%d)", (int)texture); }
GL_API void GL_APIENTRY glBindTexture(GLenum target, GLuint texture) { trace("glBindTexture(%d, %d)", (int)target, (int)texture); }

GL_API void GL_APIENTRY glTranslatef(GLfloat x, GLfloat y, GLfloat z)
{
	trace("glTranslatef(%.2f, %.2f, %.2f)", x, y, z);
}

GL_API void GL_APIENTRY glRotatef(GLfloat angle, GLfloat x, GLfloat y, GLfloat z)
{
	trace("glRotatef(%.2f, %.2f, %.2f, %.2f)", angle, x, y, z);
}

GL_API void GL_APIENTRY glScalef(GLfloat x, GLfloat y, GLfloat z)
{
	trace("glScalef(%.2f, %.2f, %.2f)", x, y, z);
}

GL_API void GL_APIENTRY glColor4f(GLfloat red, GLfloat green, GLfloat blue, GLfloat alpha)
{
	currentColor[0] = red;
	currentColor[1] = green;
	currentColor[2] = blue;
	currentColor[3] = alpha;
	trace("glColor4f(%.2f, %.2f, %.2f, %.2f)", red, green, blue, alpha);
}

GL_API void GL_APIENTRY glGenTextures(GLsizei n, GLuint *textures)
{
	GLsizei i;
	for (i = 0; i < n; i++) {
		textures[i] = nextTexture++;
	}
	trace(n == 1 ? "glGenTextures(%d, [%d])" : "glGenTextures(%d, [%d, ...])", (int)n, (int)textures[0]);
}

GL_API void GL_APIENTRY glDeleteTextures(GLsizei n, const GLuint *textures)
{
	trace(n == 1 ? "glDeleteTextures(%d, [%d])" : "glDeleteTextures(%d, [%d, ...])", (int)n, (int)textures[0]);
}

GL_API void GL_APIENTRY glTexParameterf(GLenum target, GLenum pname, GLfloat param)
{
	trace("glTexParameterf(%d, %d, %.2f)", (int)target, (int)pname, param);
}

GL_API void GL_APIENTRY glTexParameteriv(GLenum target, GLenum pname, const GLint *params)
{
	if (pname == GL_TEXTURE_CROP_RECT_OES) {
		cropRect[0] = params[0];
		cropRect[1] = params[1];
		cropRect[2] = params[2];
		cropRect[3] = params[3];
		trace("glTexParameteriv(%d, %d, [%d, %d, %d, %d])", (int)target, (int)pname,
				params[0], params[1], params[2], params[3]);
	} else {
		trace("glTexParameteriv(%d, %d, [%d])", (int)target, (int)pname, params[0]);
	}
}

GL_API void GL_APIENTRY glTexEnvf(GLenum target, GLenum pname, GLfloat param)
{
	trace("glTexEnvf(%d, %d, %.2f)", (int)target, (int)pname, param);
}

GL_API void GL_APIENTRY glEnableClientState(GLenum array)
{
	ClientArray *found = findArray(array);
	if (found != NULL) {
		found->enabled = 1;
	}
	trace("glEnableClientState(%d)", (int)array);
}

GL_API void GL_APIENTRY glVertexPointer(GLint size, GLenum type, GLsizei stride, const void *pointer)
{
	setPointer(GL_VERTEX_ARRAY, size, stride, pointer);
	trace("glVertexPointer(%d, %d, %d)", (int)size, (int)type, (int)stride);
}

GL_API void GL_APIENTRY glColorPointer(GLint size, GLenum type, GLsizei stride, const void *pointer)
{
	setPointer(GL_COLOR_ARRAY, size, stride, pointer);
	trace("glColorPointer(%d, %d, %d)", (int)size, (int)type, (int)stride);
}

GL_API void GL_APIENTRY glTexCoordPointer(GLint size, GLenum type, GLsizei stride, const void *pointer)
{
	setPointer(GL_TEXTURE_COORD_ARRAY, size, stride, pointer);
	trace("glTexCoordPointer(%d, %d, %d)", (int)size, (int)type, (int)stride);
}

GL_API void GL_APIENTRY glDrawArrays(GLenum mode, GLint first, GLsizei count)
{
	int i, vertex, k;
	FILE *file = traceFile();
	if (file == NULL) {
		return;
	}
	fprintf(file, "glDrawArrays(%d, %d, %d)", (int)mode, (int)first, (int)count);
	/* each enabled array: the values of the vertices drawn */
	for (i = 0; i < 3; i++) {
		ClientArray *array = &arrays[i];
		int step = array->stride == 0 ? array->size : array->stride / (int)sizeof(GLfloat);
		if (!array->enabled || array->pointer == NULL) {
			continue;
		}
		fprintf(file, " %s[", array->label);
		for (vertex = first; vertex < first + count; vertex++) {
			for (k = 0; k < array->size; k++) {
				fprintf(file, vertex == first && k == 0 ? "%.2f" : ", %.2f", array->pointer[vertex * step + k]);
			}
		}
		fputc(']', file);
	}
	fputc('\n', file);
	fflush(file);
}

GL_API void GL_APIENTRY glDrawTexfOES(GLfloat x, GLfloat y, GLfloat z, GLfloat width, GLfloat height)
{
	trace("glDrawTexfOES(%.2f, %.2f, %.2f, %.2f, %.2f) color[%.2f, %.2f, %.2f, %.2f] crop[%d, %d, %d, %d]",
			x, y, z, width, height,
			currentColor[0], currentColor[1], currentColor[2], currentColor[3],
			cropRect[0], cropRect[1], cropRect[2], cropRect[3]);
}
