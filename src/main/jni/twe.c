/*
 * libtwe: ネイティブ描画処理です.
 * TweTextureRenderNative が TweNativeCodeInterface を通して呼び出し,
 * Java側の TweTextureRenderSelf.createTexture, TweTextureRenderExtensionSelf.draw(GL10, ...),
 * TweTextureRenderBasicSelf.draw と同じ処理を GLES 1.1 で行います.
 */
#include <jni.h>
#include <stdlib.h>
#include <GLES/gl.h>
#include <GLES/glext.h>

/* 描画ステータス(テクスチャ1枚分の状態) */
typedef struct {
	GLuint texture;
	GLfloat vertex[12];
	GLfloat color[16];
	GLfloat texCoord[8];
} TweDrawStatus;

/* ステータス一覧. ハンドルは添字+1で, 0はステータスなしを表す */
static TweDrawStatus **drawStatuses = NULL;
static int drawStatusCount = 0;

static TweDrawStatus *getDrawStatus(jint drawStatusId)
{
	if (drawStatusId <= 0 || drawStatusId > drawStatusCount) {
		return NULL;
	}
	return drawStatuses[drawStatusId - 1];
}

/* ブレンドモードを設定する. 0:NONE 1:NORMAL 2:ADD */
static void setBlend(jint blend)
{
	if (blend != 0) {
		glEnable(GL_BLEND);
	} else {
		glDisable(GL_BLEND);
	}
	switch (blend) {
	case 1:
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		break;
	case 2:
		glBlendFunc(GL_SRC_ALPHA, GL_ONE);
		break;
	default:
		break;
	}
}

JNIEXPORT jint JNICALL Java_minoNor_TweNativeCodeInterface_createDrawStatus(JNIEnv *env, jobject thiz)
{
	int index;
	TweDrawStatus **grown;
	TweDrawStatus *status = calloc(1, sizeof(TweDrawStatus));
	if (status == NULL) {
		return 0;
	}
	/* 空きを探し, なければ一覧を広げる */
	for (index = 0; index < drawStatusCount; index++) {
		if (drawStatuses[index] == NULL) {
			drawStatuses[index] = status;
			return index + 1;
		}
	}
	grown = realloc(drawStatuses, (drawStatusCount + 1) * sizeof(TweDrawStatus *));
	if (grown == NULL) {
		free(status);
		return 0;
	}
	drawStatuses = grown;
	drawStatuses[drawStatusCount++] = status;
	return drawStatusCount;
}

JNIEXPORT void JNICALL Java_minoNor_TweNativeCodeInterface_deleteDrawStatus(JNIEnv *env, jobject thiz,
		jint drawStatusId)
{
	TweDrawStatus *status = getDrawStatus(drawStatusId);
	if (status == NULL) {
		return;
	}
	if (status->texture != 0) {
		glDeleteTextures(1, &status->texture);
	}
	free(status);
	drawStatuses[drawStatusId - 1] = NULL;
}

JNIEXPORT void JNICALL Java_minoNor_TweNativeCodeInterface_createTexture(JNIEnv *env, jobject thiz,
		jint drawStatusId)
{
	TweDrawStatus *status = getDrawStatus(drawStatusId);
	if (status == NULL) {
		return;
	}
	glGenTextures(1, &status->texture);
	glBindTexture(GL_TEXTURE_2D, status->texture);
	glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
	glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
	glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
	glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
	glTexEnvf(GL_TEXTURE_ENV, GL_TEXTURE_ENV_MODE, GL_MODULATE);
}

JNIEXPORT void JNICALL Java_minoNor_TweNativeCodeInterface_bindTexture(JNIEnv *env, jobject thiz,
		jint drawStatusId)
{
	TweDrawStatus *status = getDrawStatus(drawStatusId);
	if (status == NULL) {
		return;
	}
	/* この後Java側がビットマップを転送する */
	glBindTexture(GL_TEXTURE_2D, status->texture);
}

JNIEXPORT void JNICALL Java_minoNor_TweNativeCodeInterface_drawArrays(JNIEnv *env, jobject thiz,
		jint drawStatusId, jfloat x, jfloat screenY, jfloat negativeHotspotX, jfloat heightLessHotspotY,
		jfloatArray vertex, jfloatArray color, jfloatArray texCoord,
		jfloat scaleX, jfloat scaleY, jfloat rotate, jint blend)
{
	TweDrawStatus *status = getDrawStatus(drawStatusId);
	if (status == NULL) {
		return;
	}
	(*env)->GetFloatArrayRegion(env, vertex, 0, 12, status->vertex);
	(*env)->GetFloatArrayRegion(env, color, 0, 16, status->color);
	(*env)->GetFloatArrayRegion(env, texCoord, 0, 8, status->texCoord);

	setBlend(blend);
	/* 座標系初期化, 位置, 回転, 拡大, hotspotの順 */
	glLoadIdentity();
	glTranslatef(x, screenY, 0);
	if (rotate != 0) {
		glRotatef(rotate, 0, 0, -1.0f);
	}
	if (scaleX != 1.0f || scaleY != 1.0f) {
		glScalef(scaleX, scaleY, 1.0f);
	}
	/* hotspotは(-hotspotX, -h + hotspotY)へ移動 */
	glTranslatef(negativeHotspotX, 0.0f - heightLessHotspotY, 0);
	glEnable(GL_TEXTURE_2D);
	glActiveTexture(GL_TEXTURE0);
	glBindTexture(GL_TEXTURE_2D, status->texture);
	glEnableClientState(GL_VERTEX_ARRAY);
	glEnableClientState(GL_TEXTURE_COORD_ARRAY);
	glEnableClientState(GL_COLOR_ARRAY);
	glVertexPointer(3, GL_FLOAT, 0, status->vertex);
	glColorPointer(4, GL_FLOAT, 0, status->color);
	glTexCoordPointer(2, GL_FLOAT, 0, status->texCoord);
	glPushMatrix();
	glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
	glPopMatrix();
}

JNIEXPORT void JNICALL Java_minoNor_TweNativeCodeInterface_drawOEX(JNIEnv *env, jobject thiz,
		jint drawStatusId, jfloat x, jfloat screenY, jfloat hotspotX, jfloat hotspotY,
		jint sourceX, jint sourceEndY, jfloat width, jfloat height, jfloat scaleX, jfloat scaleY,
		jfloat red, jfloat green, jfloat blue, jfloat alpha, jint blend)
{
	GLint crop[4];
	GLfloat drawWidth, drawHeight;
	TweDrawStatus *status = getDrawStatus(drawStatusId);
	if (status == NULL) {
		return;
	}
	setBlend(blend);
	glLoadIdentity();
	glEnable(GL_TEXTURE_2D);
	glActiveTexture(GL_TEXTURE0);
	glBindTexture(GL_TEXTURE_2D, status->texture);
	glColor4f(red, green, blue, alpha);

	/* hotspotは画像と一緒に拡大する */
	drawWidth = width * scaleX;
	drawHeight = height * scaleY;
	/* 切り出し領域(高さを負にして上下を反転) */
	crop[0] = sourceX;
	crop[1] = sourceEndY;
	crop[2] = (int)width;
	crop[3] = (int)height * -1;
	glTexParameteriv(GL_TEXTURE_2D, GL_TEXTURE_CROP_RECT_OES, crop);
	/* glDrawTexfOESは画面下端からのyをとる */
	glDrawTexfOES(x - hotspotX * scaleX, screenY - drawHeight + hotspotY * scaleY, 0, drawWidth, drawHeight);
	glDisable(GL_BLEND);
}
