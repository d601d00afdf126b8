/*
 * Stand-in for libalbum, the native half of the cocos2d-x engine that draws every screen.
 * It implements Cloudbox's native methods plainly: each call is printed on one line with its
 * arguments (to stdout, or appended to the file named by ALBUM_ENGINE_LOG) and returns 0/false.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void say(const char *fmt, ...) {
	const char *path = getenv("ALBUM_ENGINE_LOG");
	FILE *out = path ? fopen(path, "a") : stdout;
	va_list ap;
	if (!out)
		out = stdout;
	va_start(ap, fmt);
	vfprintf(out, fmt, ap);
	va_end(ap);
	fputc('\n', out);
	if (out == stdout)
		fflush(out);
	else
		fclose(out);
}

/*
 * The string's UTF-8 text with newlines written as \n, so each call stays on one line; "null"
 * for a null reference. The caller frees it.
 */
static char *str(JNIEnv *env, jstring s) {
	const char *utf, *p;
	char *copy, *q;
	if (!s)
		return strdup("null");
	utf = (*env)->GetStringUTFChars(env, s, NULL);
	copy = q = malloc(2 * strlen(utf) + 1);
	for (p = utf; *p; p++) {
		if (*p == '\n') {
			*q++ = '\\';
			*q++ = 'n';
		} else {
			*q++ = *p;
		}
	}
	*q = '\0';
	(*env)->ReleaseStringUTFChars(env, s, utf);
	return copy;
}

#define FN(name) Java_cn_tellarel_cloudbox_Cloudbox_##name

JNIEXPORT void JNICALL FN(nativeInitAppInfo)(JNIEnv *env, jclass c, jint server, jint debugMode,
		jint screenSaver, jstring welcLogo, jstring packageName, jstring versionName, jstring channel) {
	char *w = str(env, welcLogo), *p = str(env, packageName), *v = str(env, versionName),
			*ch = str(env, channel);
	say("nativeInitAppInfo(%d, %d, %d, %s, %s, %s, %s)", server, debugMode, screenSaver, w, p, v, ch);
	free(w);
	free(p);
	free(v);
	free(ch);
}

JNIEXPORT jboolean JNICALL FN(nativeFetchFavorApps)(JNIEnv *env, jclass c, jstring favorApps) {
	char *f = str(env, favorApps);
	say("nativeFetchFavorApps(%s)", f);
	free(f);
	return JNI_FALSE;
}

JNIEXPORT void JNICALL FN(nativeWeixinSync)(JNIEnv *env, jclass c, jint isSyncEnd, jint lastID, jint imgCount) {
	say("nativeWeixinSync(%d, %d, %d)", isSyncEnd, lastID, imgCount);
}

JNIEXPORT jboolean JNICALL FN(nativeSaveAppIconsDone)(JNIEnv *env, jclass c, jint isFavor) {
	say("nativeSaveAppIconsDone(%d)", isFavor);
	return JNI_FALSE;
}

JNIEXPORT void JNICALL FN(nativeOnPackageChanged)(JNIEnv *env, jclass c, jint isInstall, jstring pkgname) {
	char *p = str(env, pkgname);
	say("nativeOnPackageChanged(%d, %s)", isInstall, p);
	free(p);
}

JNIEXPORT void JNICALL FN(nativeOnNetworkChanged)(JNIEnv *env, jclass c, jint state, jstring netinfo) {
	char *n = str(env, netinfo);
	say("nativeOnNetworkChanged(%d, %s)", state, n);
	free(n);
}

JNIEXPORT jboolean JNICALL FN(nativeActivityStateChanged)(JNIEnv *env, jclass c, jint state) {
	say("nativeActivityStateChanged(%d)", state);
	return JNI_FALSE;
}

JNIEXPORT void JNICALL FN(nativeOnBaiduyunQrDownloaded)(JNIEnv *env, jclass c, jstring filePath) {
	char *f = str(env, filePath);
	say("nativeOnBaiduyunQrDownloaded(%s)", f);
	free(f);
}

JNIEXPORT void JNICALL FN(nativeWifiTransfer)(JNIEnv *env, jclass c, jint step, jint percent) {
	say("nativeWifiTransfer(%d, %d)", step, percent);
}

JNIEXPORT void JNICALL FN(nativeUSBTransfer)(JNIEnv *env, jclass c, jint step, jint percent) {
	say("nativeUSBTransfer(%d, %d)", step, percent);
}

JNIEXPORT jint JNICALL FN(nativeGetCurMenuState)(JNIEnv *env, jclass c) {
	say("nativeGetCurMenuState()");
	return 0;
}

JNIEXPORT void JNICALL FN(nativeClearDone)(JNIEnv *env, jclass c) {
	say("nativeClearDone()");
}

JNIEXPORT void JNICALL FN(nativeOnTokenReceived)(JNIEnv *env, jclass c, jint token) {
	say("nativeOnTokenReceived(%d)", token);
}

JNIEXPORT jboolean JNICALL FN(nativeKillProcessDone)(JNIEnv *env, jclass c, jint isEnd, jint percent1) {
	say("nativeKillProcessDone(%d, %d)", isEnd, percent1);
	return JNI_FALSE;
}
