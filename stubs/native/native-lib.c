/*
 * JVM stand-in for the app's native library "native-lib"
 * (cn.syvefen.android.client.component.middle.platform.utils.NativeUtil), which the first commit
 * does not hold. Only the native methods the code calls. Its check (isValid) is not passed; the
 * word-list keys are keys made once per install and kept; the app's outside-service secrets
 * (nativeAppJson) are hidden in the original and none is given here; log writes to stderr.
 */
#include "standin.h"

#define NU(name) JNIEXPORT JNICALL Java_cn_syvefen_android_client_component_middle_platform_utils_NativeUtil_##name

/* The app-signature check: not passed by the stand-in. */
jbyte NU(isValid)(JNIEnv *env, jclass cls, jobject context) {
    return 0;
}

jstring NU(getKeyWordKey)(JNIEnv *env, jclass cls, jobject context) {
    return install_key(env, context, "keyword-key", 8);
}

jstring NU(getSensitiveKey)(JNIEnv *env, jclass cls, jobject context) {
    return install_key(env, context, "sensitive-key", 8);
}

/* The app's client keys as JSON: none. */
jstring NU(nativeAppJson)(JNIEnv *env, jclass cls, jobject context) {
    /* every key of AppInfo, each empty: the code reads them all (ShareSdkInitTask: appId.replace) */
    return (*env)->NewStringUTF(env, "{\"qqSecret\":\"\",\"redirectUrl\":\"\",\"sinaSecret\":\"\",\"tcAgentSecret\":\"\",\"storePassword\":\"\",\"weixinSecret\":\"\",\"weixinId\":\"\",\"sinaKey\":\"\",\"storeTrustPassword\":\"\",\"qqId\":\"\",\"hxKey\":\"\"}");
}

void NU(log)(JNIEnv *env, jclass cls, jstring content) {
    if (content == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, content, NULL);
    fprintf(stderr, "NativeUtil: %s\n", c);
    (*env)->ReleaseStringUTFChars(env, content, c);
}

/* No hook into the MIUI EGL driver on this host. */
jbyte NU(gotHookMiuiEgl)(JNIEnv *env, jclass cls) {
    return 0;
}
