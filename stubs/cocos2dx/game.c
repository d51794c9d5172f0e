/*
 * Stand-in for the game's native library (libgame.so, Cocos2d-x); not part of the app. It implements
 * GameActivity's two native methods: setLoadInfo keeps what it was given, exitGame counts the exit
 * and finishes the game screen. Cocos2dxActivity.nativeRecord() reads the record back as text.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char record[2048];
static int exits;

static void copy(JNIEnv *env, jstring text, char *out, size_t size)
{
	const char *chars;
	if (text == NULL) {
		snprintf(out, size, "null");
		return;
	}
	chars = (*env)->GetStringUTFChars(env, text, NULL);
	snprintf(out, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_com_jalneria_game_GameActivity_setLoadInfo(JNIEnv *env, jobject self,
		jstring loadPath, jint userId, jint gameId, jint money, jint version, jstring resUrl,
		jboolean isLand, jstring host, jint port)
{
	char path[512], res[512], hostText[256];
	copy(env, loadPath, path, sizeof path);
	copy(env, resUrl, res, sizeof res);
	copy(env, host, hostText, sizeof hostText);
	snprintf(record, sizeof record,
			"loadPath=%s;userId=%d;gameId=%d;money=%d;version=%d;resUrl=%s;isLand=%s;host=%s;port=%d",
			path, (int) userId, (int) gameId, (int) money, (int) version, res,
			isLand ? "true" : "false", hostText, (int) port);
}

JNIEXPORT void JNICALL Java_com_jalneria_game_GameActivity_exitGame(JNIEnv *env, jobject self)
{
	jclass type = (*env)->GetObjectClass(env, self);
	jmethodID finish = (*env)->GetMethodID(env, type, "finish", "()V");
	exits++;
	(*env)->CallVoidMethod(env, self, finish);
}

JNIEXPORT jstring JNICALL Java_org_cocos2dx_lib_Cocos2dxActivity_nativeRecord(JNIEnv *env, jclass type)
{
	char text[2100];
	snprintf(text, sizeof text, "%s;exits=%d", record, exits);
	return (*env)->NewStringUTF(env, text);
}
