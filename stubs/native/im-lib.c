/*
 * JVM stand-in for the app's native library "im-lib" (cn.syvefen.imlib.encryption.EncryptUtils),
 * which the first commit does not hold. Only the native methods the code calls, doing plain work
 * from their arguments: the user-id key is a key made once per install and kept (the same one that
 * starringpower's ImEncryptUtils gives), and DES runs with it.
 */
#include "standin.h"

#define IM(name) JNIEXPORT JNICALL Java_cn_syvefen_imlib_encryption_EncryptUtils_##name

jstring IM(getUserIdKey)(JNIEnv *env, jclass cls, jobject context) {
    return install_key(env, context, "user-id-key", 8);
}

/* DES (ECB, PKCS#5) of the text's UTF-8 bytes with the user-id key. */
jbyteArray IM(encryptByDes)(JNIEnv *env, jclass cls, jobject context, jstring text) {
    if (text == NULL) return NULL;
    jstring key = install_key(env, context, "user-id-key", 8);
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    buf_t d = {0};
    buf_add_jstring(env, &d, text);
    jbyteArray r = des_encrypt(env, k, d.p ? d.p : (unsigned char *) "", (int) d.len);
    (*env)->ReleaseStringUTFChars(env, key, k);
    free(d.p);
    return r;
}
