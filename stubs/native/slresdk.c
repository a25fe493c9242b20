/*
 * JVM stand-in for the app's native render engine "slresdk" (AlbumTemplate, RenderBridge and
 * RingRenderJNI; no native method of RingAvatarRenderJNI is called), which the first commit does
 * not hold. Only the native methods the code calls. It keeps what it is given (templates, handler
 * names) and draws, detects or photographs nothing: a photo is never begun (-1), events are taken
 * (0), and an album template is there when its file is.
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>
#include <unistd.h>

#define JNI(cls, name) JNIEXPORT JNICALL Java_##cls##_##name

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- AlbumTemplate: per object, whether its template file was there. ---- */

#define TEMPLATES 64
static struct { jweak obj; int ok; } templates[TEMPLATES];

static int template_slot(JNIEnv *env, jobject self, int add) {
    int free_slot = -1;
    for (int i = 0; i < TEMPLATES; i++) {
        if (templates[i].obj == NULL || (*env)->IsSameObject(env, templates[i].obj, NULL)) {
            if (free_slot < 0) free_slot = i;
        } else if ((*env)->IsSameObject(env, templates[i].obj, self)) {
            return i;
        }
    }
    if (!add || free_slot < 0) return -1;
    if (templates[free_slot].obj != NULL) (*env)->DeleteWeakGlobalRef(env, templates[free_slot].obj);
    templates[free_slot].obj = (*env)->NewWeakGlobalRef(env, self);
    return free_slot;
}

jboolean JNI(cn_quarolor_videoeffect_jni_AlbumTemplate, _1create)(JNIEnv *env, jobject self, jstring file) {
    int ok = 0;
    if (file != NULL) {
        const char *p = (*env)->GetStringUTFChars(env, file, NULL);
        ok = access(p, R_OK) == 0;
        (*env)->ReleaseStringUTFChars(env, file, p);
    }
    pthread_mutex_lock(&lock);
    int i = template_slot(env, self, 1);
    if (i >= 0) templates[i].ok = ok;
    pthread_mutex_unlock(&lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}

jboolean JNI(cn_quarolor_videoeffect_jni_AlbumTemplate, _1prepare)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int i = template_slot(env, self, 0);
    int ok = i >= 0 && templates[i].ok;
    pthread_mutex_unlock(&lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* Draws nothing. */
jint JNI(cn_quarolor_videoeffect_jni_AlbumTemplate, _1render)(JNIEnv *env, jobject self, jobject input) {
    return 0;
}

jboolean JNI(cn_quarolor_videoeffect_jni_AlbumTemplate, _1destroy)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int i = template_slot(env, self, 0);
    if (i >= 0) {
        (*env)->DeleteWeakGlobalRef(env, templates[i].obj);
        templates[i].obj = NULL;
        templates[i].ok = 0;
    }
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

/* The template's contents are not read: no profile. */
jobject JNI(cn_quarolor_videoeffect_jni_AlbumTemplate, _1getProfile)(JNIEnv *env, jobject self) {
    return NULL;
}

/* ---- RenderBridge: the registered handler names. ---- */

#define HANDLERS 64
static char handlers[HANDLERS][128];

void JNI(cn_syvefen_android_renderbridge_RenderBridge, nativeInit)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    memset(handlers, 0, sizeof handlers);
    pthread_mutex_unlock(&lock);
}

static int find_handler(const char *name) {
    for (int i = 0; i < HANDLERS; i++) {
        if (strcmp(handlers[i], name) == 0) return i;
    }
    return -1;
}

/* 0 when registered (or already there), -1 when the table is full. */
jint JNI(cn_syvefen_android_renderbridge_RenderBridge, nativeRegisterHandler)(JNIEnv *env, jobject self, jstring name) {
    if (name == NULL) return -1;
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    pthread_mutex_lock(&lock);
    int i = find_handler(n);
    if (i < 0 && n[0] && (i = find_handler("")) >= 0) {
        strncpy(handlers[i], n, sizeof handlers[i] - 1);
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return i >= 0 ? 0 : -1;
}

/* 0 when it was registered, else -1. */
jint JNI(cn_syvefen_android_renderbridge_RenderBridge, nativeUnRegisterHandler)(JNIEnv *env, jobject self, jstring name) {
    if (name == NULL) return -1;
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    pthread_mutex_lock(&lock);
    int i = n[0] ? find_handler(n) : -1;
    if (i >= 0) handlers[i][0] = 0;
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return i >= 0 ? 0 : -1;
}

/* No filter waits for a response on this host: 0 when the name is registered, else -1. */
jint JNI(cn_syvefen_android_renderbridge_RenderBridge, nativeDispatchResponseCallback)(JNIEnv *env, jobject self, jstring name, jobject message) {
    if (name == NULL) return -1;
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    pthread_mutex_lock(&lock);
    int i = n[0] ? find_handler(n) : -1;
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return i >= 0 ? 0 : -1;
}

/* ---- RingRenderJNI ---- */

/* No frame is rendered, so no photo can be taken: -1, and the callback is never called. */
jint JNI(project_android_fastimage_filter_ring_RingRenderJNI, takePhotoBegin)(JNIEnv *env, jobject self, jintArray dstFormatAndRes, jint fileType, jobject callBack) {
    return -1;
}

void JNI(project_android_fastimage_filter_ring_RingRenderJNI, destroyLib)(JNIEnv *env, jobject self) {
}

/* The engine logs nothing, so the callback is not kept. */
void JNI(project_android_fastimage_filter_ring_RingRenderJNI, setLogCallback)(JNIEnv *env, jobject self, jint level, jobject callBack) {
}

jint JNI(project_android_fastimage_filter_ring_RingRenderJNI, sendEffectEvent)(JNIEnv *env, jobject self, jintArray custom, jint type, jint state) {
    return 0;
}

void JNI(project_android_fastimage_filter_ring_RingRenderJNI, setAIEnableModelEclipse)(JNIEnv *env, jobject self, jstring name, jboolean enableEclipse) {
}
