/*
 * Shared helpers of the JVM stand-ins for the app's native libraries (the .c files beside it): hex text,
 * digests, AES and DES (OpenSSL's libcrypto), and keys made once per install and kept. Not a library
 * of its own; each stand-in includes it.
 */
#ifndef STANDIN_H
#define STANDIN_H

#define OPENSSL_API_COMPAT 10100
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/des.h>
#include <openssl/ecdh.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/sha.h>

static inline void to_hex(const unsigned char *in, int len, char *out) {
    static const char digits[] = "0123456789abcdef";
    for (int i = 0; i < len; i++) {
        out[2 * i] = digits[in[i] >> 4];
        out[2 * i + 1] = digits[in[i] & 15];
    }
    out[2 * len] = 0;
}

/* Hex digest (EVP_md5(), EVP_sha256() ...) of the given bytes, as a Java string. */
static inline jstring digest_hex(JNIEnv *env, const EVP_MD *md, const void *data, size_t len) {
    unsigned char out[EVP_MAX_MD_SIZE];
    unsigned int n = 0;
    char hex[2 * EVP_MAX_MD_SIZE + 1];
    EVP_Digest(data, len, out, &n, md, NULL);
    to_hex(out, (int) n, hex);
    return (*env)->NewStringUTF(env, hex);
}

/* Growing byte buffer, to join the inputs of a digest. */
typedef struct { unsigned char *p; size_t len; } buf_t;

static inline void buf_add(buf_t *b, const void *data, size_t len) {
    b->p = realloc(b->p, b->len + len + 1);
    memcpy(b->p + b->len, data, len);
    b->len += len;
}

static inline void buf_add_jstring(JNIEnv *env, buf_t *b, jstring s) {
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    buf_add(b, c, strlen(c));
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static inline void buf_add_jbytes(JNIEnv *env, buf_t *b, jbyteArray a) {
    if (a == NULL) return;
    jsize n = (*env)->GetArrayLength(env, a);
    b->p = realloc(b->p, b->len + n + 1);
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) b->p + b->len);
    b->len += n;
}

static inline jbyteArray new_bytes(JNIEnv *env, const unsigned char *data, int len) {
    jbyteArray a = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, a, 0, len, (const jbyte *) data);
    return a;
}

/* AES (key of 16, 24 or 32 bytes) in CBC with the given 16-byte IV, or in ECB when iv is NULL;
 * PKCS#7 padding. NULL when the key does not fit or decryption fails. */
static inline jbyteArray aes(JNIEnv *env, const unsigned char *key, int keylen, const unsigned char *iv,
                      const unsigned char *data, int len, int enc) {
    const EVP_CIPHER *c = keylen == 16 ? (iv ? EVP_aes_128_cbc() : EVP_aes_128_ecb())
                        : keylen == 24 ? (iv ? EVP_aes_192_cbc() : EVP_aes_192_ecb())
                        : keylen == 32 ? (iv ? EVP_aes_256_cbc() : EVP_aes_256_ecb()) : NULL;
    if (c == NULL) return NULL;
    unsigned char *out = malloc(len + 32);
    int n1 = 0, n2 = 0, ok;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    ok = EVP_CipherInit_ex(ctx, c, NULL, key, iv, enc)
         && EVP_CipherUpdate(ctx, out, &n1, data, len)
         && EVP_CipherFinal_ex(ctx, out + n1, &n2);
    EVP_CIPHER_CTX_free(ctx);
    jbyteArray r = ok ? new_bytes(env, out, n1 + n2) : NULL;
    free(out);
    return r;
}

/* Java byte[] to AES: key and data from the arrays, iv (any length) zero-filled to 16 bytes. */
static inline jbyteArray aes_j(JNIEnv *env, jbyteArray key, jbyteArray iv, jbyteArray data, int enc) {
    if (key == NULL || data == NULL) return NULL;
    buf_t k = {0}, d = {0};
    unsigned char iv16[16] = {0};
    buf_add_jbytes(env, &k, key);
    buf_add_jbytes(env, &d, data);
    if (iv != NULL) {
        jsize n = (*env)->GetArrayLength(env, iv);
        (*env)->GetByteArrayRegion(env, iv, 0, n < 16 ? n : 16, (jbyte *) iv16);
    }
    jbyteArray r = aes(env, k.p, (int) k.len, iv ? iv16 : NULL, d.p ? d.p : (unsigned char *) "", (int) d.len, enc);
    free(k.p);
    free(d.p);
    return r;
}

/* DES in ECB with PKCS#5 padding, as javax.crypto's "DES" with a DESKeySpec of the key's first 8 bytes. */
static inline jbyteArray des_encrypt(JNIEnv *env, const char *key, const unsigned char *data, int len) {
    DES_cblock k;
    DES_key_schedule ks;
    memset(k, 0, sizeof k);
    memcpy(k, key, strlen(key) < 8 ? strlen(key) : 8);
    DES_set_key_unchecked(&k, &ks);
    int pad = 8 - len % 8, total = len + pad;
    unsigned char *in = malloc(total), *out = malloc(total);
    memcpy(in, data, len);
    memset(in + len, pad, pad);
    for (int i = 0; i < total; i += 8) {
        DES_ecb_encrypt((const_DES_cblock *) (in + i), (DES_cblock *) (out + i), &ks, DES_ENCRYPT);
    }
    jbyteArray r = new_bytes(env, out, total);
    free(in);
    free(out);
    return r;
}

/* The application: the given context, else ActivityThread.currentApplication(). */
static inline jobject app_context(JNIEnv *env, jobject context) {
    if (context != NULL) return context;
    jclass at = (*env)->FindClass(env, "android/app/ActivityThread");
    if (at == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jmethodID m = (*env)->GetStaticMethodID(env, at, "currentApplication", "()Landroid/app/Application;");
    jobject app = (*env)->CallStaticObjectMethod(env, at, m);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return app;
}

/*
 * A key made once per install and kept: 2 * bytes hex digits of random, under its name in the
 * platform SharedPreferences "native-keys"; also kept in memory, for calls with no application at
 * hand.
 */
static inline jstring install_key(JNIEnv *env, jobject context, const char *name, int bytes) {
    static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
    static char names[32][64], keys[32][129];
    static int count = 0;
    char key[129] = {0};
    int slot = -1;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < count; i++) {
        if (strcmp(names[i], name) == 0) slot = i;
    }
    jobject app = app_context(env, context), prefs = NULL;
    jstring jname = (*env)->NewStringUTF(env, name);
    jclass pc = (*env)->FindClass(env, "android/content/SharedPreferences");
    if (app != NULL && pc != NULL) {
        jclass cc = (*env)->GetObjectClass(env, app);
        jmethodID gsp = (*env)->GetMethodID(env, cc, "getSharedPreferences",
                                            "(Ljava/lang/String;I)Landroid/content/SharedPreferences;");
        prefs = (*env)->CallObjectMethod(env, app, gsp, (*env)->NewStringUTF(env, "native-keys"), 0);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        prefs = NULL;
    }
    if (prefs != NULL) {
        jmethodID gs = (*env)->GetMethodID(env, pc, "getString", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
        jstring kept = (*env)->CallObjectMethod(env, prefs, gs, jname, NULL);
        if (kept != NULL) {
            const char *c = (*env)->GetStringUTFChars(env, kept, NULL);
            snprintf(key, sizeof key, "%s", c);
            (*env)->ReleaseStringUTFChars(env, kept, c);
        }
    }
    int kept_there = key[0] != 0;
    if (!key[0] && slot >= 0) strcpy(key, keys[slot]);
    if (!key[0]) {
        unsigned char raw[64];
        RAND_bytes(raw, bytes);
        to_hex(raw, bytes, key);
    }
    if (prefs != NULL && !kept_there) {
        jclass ec = (*env)->FindClass(env, "android/content/SharedPreferences$Editor");
        jobject ed = (*env)->CallObjectMethod(env, prefs,
                (*env)->GetMethodID(env, pc, "edit", "()Landroid/content/SharedPreferences$Editor;"));
        (*env)->CallObjectMethod(env, ed, (*env)->GetMethodID(env, ec, "putString",
                "(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences$Editor;"),
                jname, (*env)->NewStringUTF(env, key));
        (*env)->CallBooleanMethod(env, ed, (*env)->GetMethodID(env, ec, "commit", "()Z"));
    }
    if (slot < 0 && count < 32) {
        slot = count++;
        snprintf(names[slot], sizeof names[slot], "%s", name);
    }
    if (slot >= 0) strcpy(keys[slot], key);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, key);
}

#endif
