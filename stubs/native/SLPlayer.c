/*
 * JVM stand-in for the app's native video player "SLPlayer" (com.quarolor.slplayer.player.SLPlayer),
 * which the first commit does not hold. Only the native methods the code calls. Players are ids
 * that keep their state, position, speed, loop and mute; nothing is fetched, decoded or drawn, so
 * durations are 0 and positions move only by seeking. The cache server keeps its folder and settings
 * and serves nothing: a proxy url is the url itself.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>

#define SL(name) JNIEXPORT JNICALL Java_com_quarolor_slplayer_player_SLPlayer_##name

/* Status codes as SLPlayer.getStatus reads them. */
enum { CLOSE = 0, INIT = 1, PLAYING = 3, PAUSE = 4 };

#define PLAYERS 64
static struct { int used, status, loop, mute; long long position; float speed; } players[PLAYERS];
static struct { char dir[1024], agent[256]; int max_tasks, data_size, running; } server;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static int valid(jint id) {
    return id >= 0 && id < PLAYERS && players[id].used;
}

static void set_status(jint id, int status) {
    pthread_mutex_lock(&lock);
    if (valid(id)) players[id].status = status;
    pthread_mutex_unlock(&lock);
}

jint SL(nativeSetupPlayerSdk)(JNIEnv *env, jobject self, jobject context, jstring b, jobject event, jobject logEvent) {
    return 0;
}

/* A new player id, or -1 when all are taken. */
jint SL(nativeDistribute)(JNIEnv *env, jobject self) {
    int id = -1;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < PLAYERS && id < 0; i++) {
        if (!players[i].used) {
            memset(&players[i], 0, sizeof players[i]);
            players[i].used = 1;
            players[i].status = INIT;
            players[i].speed = 1.0f;
            id = i;
        }
    }
    pthread_mutex_unlock(&lock);
    return id;
}

jint SL(nativePrepareAndPlay)(JNIEnv *env, jobject self, jint playerId, jstring szUrl, jobject surface, jobject option) {
    if (!valid(playerId) || szUrl == NULL) return -1;
    set_status(playerId, PLAYING);
    return 0;
}

jint SL(nativePrepareAndPlayUri)(JNIEnv *env, jobject self, jint playerId, jint fd, jobject surface, jobject option) {
    if (!valid(playerId) || fd < 0) return -1;
    set_status(playerId, PLAYING);
    return 0;
}

void SL(nativePlay)(JNIEnv *env, jobject self, jint playerId) {
    set_status(playerId, PLAYING);
}

void SL(nativeResume)(JNIEnv *env, jobject self, jint playerId) {
    set_status(playerId, PLAYING);
}

void SL(nativePause)(JNIEnv *env, jobject self, jint playerId) {
    set_status(playerId, PAUSE);
}

void SL(nativeStop)(JNIEnv *env, jobject self, jint playerId) {
    set_status(playerId, CLOSE);
}

void SL(nativeRelease)(JNIEnv *env, jobject self, jint playerId) {
    pthread_mutex_lock(&lock);
    if (valid(playerId)) players[playerId].used = 0;
    pthread_mutex_unlock(&lock);
}

jint SL(nativeGetStatus)(JNIEnv *env, jobject self, jint playerId) {
    pthread_mutex_lock(&lock);
    int status = valid(playerId) ? players[playerId].status : CLOSE;
    pthread_mutex_unlock(&lock);
    return status;
}

jlong SL(nativeGetCurrentPosition)(JNIEnv *env, jobject self, jint playerId) {
    pthread_mutex_lock(&lock);
    long long position = valid(playerId) ? players[playerId].position : 0;
    pthread_mutex_unlock(&lock);
    return position;
}

jlong SL(nativeGetDuration)(JNIEnv *env, jobject self, jint playerId) {
    return 0;
}

void SL(nativeSeekTo)(JNIEnv *env, jobject self, jint playerId, jint msec) {
    pthread_mutex_lock(&lock);
    if (valid(playerId)) players[playerId].position = msec < 0 ? 0 : msec;
    pthread_mutex_unlock(&lock);
}

void SL(nativeSeekToEx)(JNIEnv *env, jobject self, jint playerId, jlong msec, jboolean flag) {
    pthread_mutex_lock(&lock);
    if (valid(playerId)) players[playerId].position = msec < 0 ? 0 : msec;
    pthread_mutex_unlock(&lock);
}

void SL(nativeMute)(JNIEnv *env, jobject self, jint playerId, jboolean flag) {
    pthread_mutex_lock(&lock);
    if (valid(playerId)) players[playerId].mute = flag;
    pthread_mutex_unlock(&lock);
}

void SL(nativeSetLoop)(JNIEnv *env, jobject self, jint playerId, jboolean flag) {
    pthread_mutex_lock(&lock);
    if (valid(playerId)) players[playerId].loop = flag;
    pthread_mutex_unlock(&lock);
}

void SL(nativeSetPlaySpeed)(JNIEnv *env, jobject self, jint playerId, jfloat speed) {
    pthread_mutex_lock(&lock);
    if (valid(playerId)) players[playerId].speed = speed;
    pthread_mutex_unlock(&lock);
}

jfloat SL(nativeGetPlaySpeed)(JNIEnv *env, jobject self, jint playerId) {
    pthread_mutex_lock(&lock);
    float speed = valid(playerId) ? players[playerId].speed : 1.0f;
    pthread_mutex_unlock(&lock);
    return speed;
}

/* No frames are decoded: there is no outer render to call and no current picture to draw. */
void SL(nativeSetOuterRender)(JNIEnv *env, jobject self, jint playerId, jobject callback) {
}

void SL(nativeRenderCurPic)(JNIEnv *env, jobject self, jint playerId) {
}

/* Black-frame detection needs decoded frames: no result is reported. */
void SL(nativeBlackDetectWithFD)(JNIEnv *env, jobject self, jint playerId, jstring path, jobject resultEvent) {
}

void SL(nativeBlackDetect)(JNIEnv *env, jobject self, jstring path, jstring modelPath, jobject resultEvent) {
}

/* The statistics object is left as it is: nothing was played. */
void SL(nativeGetPlayerStatistics)(JNIEnv *env, jobject self, jint playerId, jobject playerStatistics) {
}

jstring SL(getCrashInfo)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

/* ---- the cache server ---- */

void SL(nativeServerSetup)(JNIEnv *env, jobject self, jstring path, jobject downEvent) {
    pthread_mutex_lock(&lock);
    if (path != NULL) {
        const char *p = (*env)->GetStringUTFChars(env, path, NULL);
        snprintf(server.dir, sizeof server.dir, "%s", p);
        (*env)->ReleaseStringUTFChars(env, path, p);
    }
    server.running = 1;
    pthread_mutex_unlock(&lock);
}

void SL(nativeServerRelease)(JNIEnv *env, jobject self) {
    server.running = 0;
}

void SL(nativeShutdownClient)(JNIEnv *env, jobject self, jstring path) {
}

void SL(nativeSetMaxPreDownTasks)(JNIEnv *env, jobject self, jint maxTask) {
    server.max_tasks = maxTask;
}

void SL(nativeSetPreDownDataSize)(JNIEnv *env, jobject self, jint Size) {
    server.data_size = Size;
}

/* Nothing is fetched ahead. */
void SL(nativePreDownload)(JNIEnv *env, jobject self, jstring url) {
}

jstring SL(nativeGetProxyUrl)(JNIEnv *env, jobject self, jstring url) {
    return url;
}

/* Requests are not made here, so the header is not kept. */
void SL(nativeSetHeaderString)(JNIEnv *env, jobject self, jstring headerName, jstring headerValue) {
}

void SL(nativeSetAgentString)(JNIEnv *env, jobject self, jstring userAgent) {
    if (userAgent == NULL) return;
    const char *p = (*env)->GetStringUTFChars(env, userAgent, NULL);
    snprintf(server.agent, sizeof server.agent, "%s", p);
    (*env)->ReleaseStringUTFChars(env, userAgent, p);
}
