/*
 * JVM stand-in for the app's native library "ring-analytics" (RingAnalyticsV2 and the upload
 * strategies' BaseStrategy), which the first commit does not hold. Only the native methods the
 * code calls: the upload keys are keys made once per install and kept (one per app id).
 */
#include "standin.h"

JNIEXPORT jstring JNICALL Java_cn_syvefen_android_lib_analyticsV2_business_base_BaseStrategy_getCikV2Key(JNIEnv *env, jclass cls) {
    return install_key(env, NULL, "analytics-cik-v2", 8);
}

JNIEXPORT jstring JNICALL Java_cn_syvefen_android_lib_analyticsV2_RingAnalyticsV2_getDESV2Key(JNIEnv *env, jobject self, jstring appId) {
    char name[64] = "analytics-des-v2-";
    if (appId != NULL) {
        const char *c = (*env)->GetStringUTFChars(env, appId, NULL);
        strncat(name, c, sizeof name - strlen(name) - 1);
        (*env)->ReleaseStringUTFChars(env, appId, c);
    }
    return install_key(env, NULL, name, 8);
}
