/*
 * JVM stand-in for the app's native library "starringpower" (StarringCrypt, StarringPowerful,
 * ImEncryptUtils, baseutility's Authentication, Utility and ParamsInterceptor), which the first
 * commit does not hold. Only the native methods the code calls, each doing plain work from its
 * arguments: signatures are digests of the inputs, AES and DES run on the given key and bytes, and
 * the library's own keys are keys made once per install and kept (standin.h). It holds none of the
 * original's built-in server keys or hidden strings: CreateNewKeysById reports failure, third-party
 * app ids are empty, and its checks (emulator, device id) are not passed by default.
 */
#include "standin.h"
#include <openssl/ec.h>

#define JNI(cls, name) JNIEXPORT JNICALL Java_cn_quadavan_##cls##_##name
#define CRYPT(name) JNI(android_starringpower_StarringCrypt, name)
#define POWER(name) JNI(android_starringpower_StarringPowerful, name)
#define IMENC(name) JNI(android_starringpower_imlib_ImEncryptUtils, name)
#define AUTH(name) JNI(baseutility_Authentication, name)

/* The default AES key: 16 bytes made once per install. */
static void default_aes_key(JNIEnv *env, unsigned char key[16]) {
    jstring hex = install_key(env, NULL, "aes-default", 16);
    const char *c = (*env)->GetStringUTFChars(env, hex, NULL);
    for (int i = 0; i < 16; i++) {
        unsigned int v;
        sscanf(c + 2 * i, "%2x", &v);
        key[i] = (unsigned char) v;
    }
    (*env)->ReleaseStringUTFChars(env, hex, c);
}

static jbyteArray aes_default(JNIEnv *env, jbyteArray data, int enc) {
    unsigned char key[16];
    if (data == NULL) return NULL;
    default_aes_key(env, key);
    buf_t d = {0};
    buf_add_jbytes(env, &d, data);
    jbyteArray r = aes(env, key, 16, NULL, d.p ? d.p : (unsigned char *) "", (int) d.len, enc);
    free(d.p);
    return r;
}

/* ---- StarringCrypt ---- */

/* The server keys by id are built into the original library; the stand-in has none. */
jint CRYPT(CreateNewKeysById)(JNIEnv *env, jclass cls, jbyteArray pubKey, jbyteArray secKey, jbyte keyType) {
    return -1;
}

/* ECDH on P-256 with the server's public key: pubKey gets a new compressed public key (33 bytes),
 * secKey the first bytes of SHA-256 of the shared secret. 0 on success. */
jint CRYPT(CreateNewKeys)(JNIEnv *env, jclass cls, jbyteArray pubKey, jbyteArray secKey, jbyteArray serverKey) {
    if (pubKey == NULL || secKey == NULL || serverKey == NULL) return -1;
    buf_t server = {0};
    buf_add_jbytes(env, &server, serverKey);
    EC_KEY *mine = EC_KEY_new_by_curve_name(NID_X9_62_prime256v1);
    const EC_GROUP *group = EC_KEY_get0_group(mine);
    EC_POINT *peer = EC_POINT_new(group);
    unsigned char pub[33], secret[32], digest[32];
    int ret = -1;
    if (server.len > 0 && EC_POINT_oct2point(group, peer, server.p, server.len, NULL)
        && EC_KEY_generate_key(mine)
        && EC_POINT_point2oct(group, EC_KEY_get0_public_key(mine), POINT_CONVERSION_COMPRESSED, pub, 33, NULL) == 33
        && ECDH_compute_key(secret, sizeof secret, peer, mine, NULL) == 32) {
        SHA256(secret, sizeof secret, digest);
        jsize np = (*env)->GetArrayLength(env, pubKey), ns = (*env)->GetArrayLength(env, secKey);
        (*env)->SetByteArrayRegion(env, pubKey, 0, np < 33 ? np : 33, (jbyte *) pub);
        (*env)->SetByteArrayRegion(env, secKey, 0, ns < 32 ? ns : 32, (jbyte *) digest);
        ret = 0;
    }
    EC_POINT_free(peer);
    EC_KEY_free(mine);
    free(server.p);
    return ret;
}

jbyteArray CRYPT(AesEncrypt)(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray iv, jbyteArray data) {
    return aes_j(env, key, iv, data, 1);
}

jbyteArray CRYPT(AesDecrypt)(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray iv, jbyteArray data) {
    return aes_j(env, key, iv, data, 0);
}

jbyteArray CRYPT(AesDefEncrypt)(JNIEnv *env, jclass cls, jbyteArray data) {
    return aes_default(env, data, 1);
}

jbyteArray CRYPT(AesDefDecrypt)(JNIEnv *env, jclass cls, jbyteArray data) {
    return aes_default(env, data, 0);
}

jbyteArray CRYPT(KtvAesDecrypt)(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray data) {
    return aes_j(env, key, NULL, data, 0);
}

jbyteArray CRYPT(FingAesEncrypt)(JNIEnv *env, jclass cls, jstring text) {
    if (text == NULL) return NULL;
    unsigned char key[16];
    default_aes_key(env, key);
    buf_t d = {0};
    buf_add_jstring(env, &d, text);
    jbyteArray r = aes(env, key, 16, NULL, d.p ? d.p : (unsigned char *) "", (int) d.len, 1);
    free(d.p);
    return r;
}

/* ---- StarringPowerful ---- */

void POWER(d)(JNIEnv *env, jclass cls) {
}

/* SHA-256 (hex) of the timestamp's decimal digits, the query and the body (or headers) joined. */
static jstring request_sign(JNIEnv *env, jint timestamp, jstring query, jstring rest) {
    char ts[16];
    buf_t b = {0};
    snprintf(ts, sizeof ts, "%d", (int) timestamp);
    buf_add(&b, ts, strlen(ts));
    buf_add_jstring(env, &b, query);
    buf_add_jstring(env, &b, rest);
    jstring r = digest_hex(env, EVP_sha256(), b.p, b.len);
    free(b.p);
    return r;
}

jstring POWER(genCSign)(JNIEnv *env, jclass cls, jobject context, jint timestamp, jstring query, jstring body) {
    return request_sign(env, timestamp, query, body);
}

jstring POWER(gen03CSign)(JNIEnv *env, jclass cls, jobject context, jint timestamp, jstring query, jstring headers) {
    return request_sign(env, timestamp, query, headers);
}

/* MD5 (hex) of the audio bytes followed by the time's decimal digits. */
jstring POWER(gen04Sign)(JNIEnv *env, jclass cls, jbyteArray data, jlong time) {
    char t[24];
    buf_t b = {0};
    buf_add_jbytes(env, &b, data);
    snprintf(t, sizeof t, "%lld", (long long) time);
    buf_add(&b, t, strlen(t));
    jstring r = digest_hex(env, EVP_md5(), b.p ? b.p : (unsigned char *) "", b.len);
    free(b.p);
    return r;
}

/* MD5 (hex) of the app's first signing certificate; empty when the package has none. */
jstring POWER(GetContextMD5)(JNIEnv *env, jclass cls, jobject context) {
    if (context == NULL) return (*env)->NewStringUTF(env, "");
    jclass cc = (*env)->GetObjectClass(env, context);
    jobject pm = (*env)->CallObjectMethod(env, context,
            (*env)->GetMethodID(env, cc, "getPackageManager", "()Landroid/content/pm/PackageManager;"));
    jobject name = (*env)->CallObjectMethod(env, context,
            (*env)->GetMethodID(env, cc, "getPackageName", "()Ljava/lang/String;"));
    jclass pmc = (*env)->FindClass(env, "android/content/pm/PackageManager");
    jobject info = (*env)->CallObjectMethod(env, pm, (*env)->GetMethodID(env, pmc, "getPackageInfo",
            "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;"), name, 64 /* GET_SIGNATURES */);
    if ((*env)->ExceptionCheck(env) || info == NULL) {
        (*env)->ExceptionClear(env);
        return (*env)->NewStringUTF(env, "");
    }
    jclass pic = (*env)->FindClass(env, "android/content/pm/PackageInfo");
    jobjectArray sigs = (*env)->GetObjectField(env, info,
            (*env)->GetFieldID(env, pic, "signatures", "[Landroid/content/pm/Signature;"));
    if (sigs == NULL || (*env)->GetArrayLength(env, sigs) == 0) return (*env)->NewStringUTF(env, "");
    jobject sig = (*env)->GetObjectArrayElement(env, sigs, 0);
    jclass sc = (*env)->FindClass(env, "android/content/pm/Signature");
    jbyteArray cert = (*env)->CallObjectMethod(env, sig, (*env)->GetMethodID(env, sc, "toByteArray", "()[B"));
    buf_t b = {0};
    buf_add_jbytes(env, &b, cert);
    jstring r = digest_hex(env, EVP_md5(), b.p ? b.p : (unsigned char *) "", b.len);
    free(b.p);
    return r;
}

jstring POWER(GetSecretKey)(JNIEnv *env, jclass cls) {
    return install_key(env, NULL, "secret-key", 8);
}

jstring POWER(getPhonePassword)(JNIEnv *env, jclass cls) {
    return install_key(env, NULL, "phone-password", 8);
}

/* Ids of outside services (iFlytek, Baidu) are hidden in the original library: none here. */
jstring POWER(getxfyunappid)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

jstring POWER(GetBaiduKey)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

/* ---- ImEncryptUtils ---- */

jstring IMENC(getUserIdKey)(JNIEnv *env, jclass cls, jobject context) {
    return install_key(env, context, "user-id-key", 8);
}

/* ---- baseutility ---- */

JNIEXPORT jstring JNICALL Java_cn_quadavan_baseutility_fingerprint_ParamsInterceptor_cGetMeituanId(JNIEnv *env, jclass cls) {
    return install_key(env, NULL, "meituan-id", 8);
}

static char app_name[256];

JNIEXPORT void JNICALL Java_cn_quadavan_baseutility_Utility_setAppname(JNIEnv *env, jclass cls, jstring name) {
    if (name == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, name, NULL);
    snprintf(app_name, sizeof app_name, "%s", c);
    (*env)->ReleaseStringUTFChars(env, name, c);
}

/* A device id of 48 hex digits: SHA-1 of the joined identifiers (40) and a check of 8 digits, the
 * start of SHA-256 of those 40. */
static void device_id(const char *head40, char out[49]) {
    unsigned char d[32];
    memcpy(out, head40, 40);
    SHA256((const unsigned char *) head40, 40, d);
    to_hex(d, 4, out + 40);
}

jstring AUTH(cGenerateDeviceId)(JNIEnv *env, jobject self, jstring baseId, jboolean verify) {
    buf_t b = {0};
    unsigned char sha1[20];
    char head[41], id[49];
    buf_add_jstring(env, &b, baseId);
    SHA1(b.p ? b.p : (unsigned char *) "", b.len, sha1);
    free(b.p);
    to_hex(sha1, 20, head);
    device_id(head, id);
    return (*env)->NewStringUTF(env, id);
}

/* 0 when the id is one that cGenerateDeviceId makes (its check digits match), else -1. */
jint AUTH(cCheckDeviceId)(JNIEnv *env, jobject self, jstring customId) {
    if (customId == NULL) return -1;
    const char *c = (*env)->GetStringUTFChars(env, customId, NULL);
    char id[49];
    int ok = strlen(c) == 48 && strspn(c, "0123456789abcdef") == 48;
    if (ok) {
        device_id(c, id);
        ok = strcmp(id, c) == 0;
    }
    (*env)->ReleaseStringUTFChars(env, customId, c);
    return ok ? 0 : -1;
}

/* The stand-in keeps no device id of its own. */
jstring AUTH(cGetDeviceId)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

/* The stand-in cannot tell a real device: the check is not passed (1, an emulator). */
jint AUTH(cCheckSimulator)(JNIEnv *env, jobject self) {
    return 1;
}
