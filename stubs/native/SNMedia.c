/*
 * JVM stand-in for the app's native media library "SNMedia" (anymedialib's DataSink, Utility and
 * SoftEncoder, VideoRender, VideoMisc, SoundTouch, ImageHandler, AudioResample, webrtc's
 * AudioResampler and AudioMixer, slmediasdkandroid's FileInfo, and the natives of MediaLiveContext
 * and FIYUVOutputRender that it serves), which the first commit does not hold. Only the native
 * methods the code calls. Renderers and encoders keep handles and sizes and draw, decode or encode
 * nothing; the plain work on bytes is done for real: memory copies, RGBA to YUV, PCM resampling and
 * mixing, and file copies where a media file is rewritten unchanged in content (remuxing, and the
 * sound effects, which pass the audio through as it is). What needs a decoder (thumbnails, clips,
 * pictures from bitmaps) fails with -1.
 */
#include <fcntl.h>
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define JNI(cls, name) JNIEXPORT JNICALL Java_##cls##_##name

static int copy_fd(int in, int out) {
    char buf[65536];
    ssize_t n;
    if (in < 0 || out < 0) return -1;
    while ((n = read(in, buf, sizeof buf)) > 0) {
        if (write(out, buf, (size_t) n) != n) return -1;
    }
    return n < 0 ? -1 : 0;
}

static int copy_path(JNIEnv *env, jstring from, jstring to) {
    if (from == NULL || to == NULL) return -1;
    const char *a = (*env)->GetStringUTFChars(env, from, NULL);
    const char *b = (*env)->GetStringUTFChars(env, to, NULL);
    int in = open(a, O_RDONLY), out = open(b, O_WRONLY | O_CREAT | O_TRUNC, 0644);
    int r = copy_fd(in, out);
    if (in >= 0) close(in);
    if (out >= 0) close(out);
    (*env)->ReleaseStringUTFChars(env, from, a);
    (*env)->ReleaseStringUTFChars(env, to, b);
    return r;
}

/* ---- DataSink ---- */

/* Bitmap pixels are not read on this host: nothing is written. */
jint JNI(cn_syvefen_anymedialib_DataSink, Bitmap2NvData)(JNIEnv *env, jobject self, jobject bitmap, jbyteArray buffer, jbyteArray NvData, jint mode) {
    return -1;
}

/* Copies the w x h frame (YUV 4:2:0, w * h * 3 / 2 bytes) from src to dest, as far as both hold. */
void JNI(cn_syvefen_anymedialib_DataSink, BufferAlign)(JNIEnv *env, jobject self, jbyteArray src, jbyteArray dest, jint w, jint h) {
    if (src == NULL || dest == NULL) return;
    jsize n = (jsize) ((jlong) w * h * 3 / 2);
    jsize ns = (*env)->GetArrayLength(env, src), nd = (*env)->GetArrayLength(env, dest);
    if (n > ns) n = ns;
    if (n > nd) n = nd;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    (*env)->SetByteArrayRegion(env, dest, 0, n, s);
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
}

jint JNI(cn_syvefen_anymedialib_DataSink, CopyMemory)(JNIEnv *env, jobject self, jbyteArray dst, jbyteArray src, jint len) {
    if (src == NULL || dst == NULL || len < 0) return -1;
    jsize ns = (*env)->GetArrayLength(env, src), nd = (*env)->GetArrayLength(env, dst);
    jsize n = len < ns ? len : ns;
    if (n > nd) n = nd;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    (*env)->SetByteArrayRegion(env, dst, 0, n, s);
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    return n;
}

/* Scaling frames needs the video engine: nothing is written. */
jint JNI(cn_syvefen_anymedialib_DataSink, VideoDataProcess)(JNIEnv *env, jobject self, jbyteArray src, jint src_width, jint src_height, jbyteArray dst, jint dst_width, jint dst_height) {
    return -1;
}

/* ---- Utility: MP4 remuxing keeps the content; in place there is nothing to do, to a new file it
 * is a copy. ---- */

jint JNI(cn_syvefen_anymedialib_Utility, Mp4Remuxer)(JNIEnv *env, jobject self, jstring s, jint nflag) {
    if (s == NULL) return -1;
    const char *p = (*env)->GetStringUTFChars(env, s, NULL);
    int r = access(p, R_OK) == 0 ? 0 : -1;
    (*env)->ReleaseStringUTFChars(env, s, p);
    return r;
}

jint JNI(cn_syvefen_anymedialib_Utility, Mp4RemuxerEx)(JNIEnv *env, jobject self, jint fd, jint fdTarget, jint nflag) {
    return copy_fd(fd, fdTarget);
}

jint JNI(cn_syvefen_anymedialib_Utility, Mp4Stream)(JNIEnv *env, jobject self, jstring inputFile, jstring outputFile) {
    return copy_path(env, inputFile, outputFile);
}

jint JNI(cn_syvefen_anymedialib_Utility, Mp4StreamEx)(JNIEnv *env, jobject self, jint fd, jint fdTarget) {
    return copy_fd(fd, fdTarget);
}

/* ---- SoftEncoder: keeps its settings and counts the samples; encodes nothing. ---- */

static struct {
    int open, fs, channels, abps, width, height, fps, vbps, bufw, bufh;
    char path[1024];
    long long video_bytes, audio_bytes;
} encoder;

jint JNI(cn_syvefen_anymedialib_SoftEncoder, OpenEncoder)(JNIEnv *env, jobject self) {
    encoder.open = 1;
    encoder.video_bytes = encoder.audio_bytes = 0;
    return 0;
}

void JNI(cn_syvefen_anymedialib_SoftEncoder, CloseEncoder)(JNIEnv *env, jobject self) {
    encoder.open = 0;
}

void JNI(cn_syvefen_anymedialib_SoftEncoder, SetAudioSettings)(JNIEnv *env, jobject self, jint Fs, jint channel, jint bps) {
    encoder.fs = Fs;
    encoder.channels = channel;
    encoder.abps = bps;
}

void JNI(cn_syvefen_anymedialib_SoftEncoder, SetVideoSettings)(JNIEnv *env, jobject self, jint width, jint height, jint Fps, jint bps) {
    encoder.width = width;
    encoder.height = height;
    encoder.fps = Fps;
    encoder.vbps = bps;
}

jint JNI(cn_syvefen_anymedialib_SoftEncoder, SetOutputFile)(JNIEnv *env, jobject self, jstring path) {
    if (path == NULL) return -1;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(encoder.path, sizeof encoder.path, "%s", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return 0;
}

jint JNI(cn_syvefen_anymedialib_SoftEncoder, WriteVideoSample)(JNIEnv *env, jobject self, jbyteArray data, jint size, jlong duration) {
    if (!encoder.open) return -1;
    encoder.video_bytes += size;
    return 0;
}

jint JNI(cn_syvefen_anymedialib_SoftEncoder, WriteAudioSample)(JNIEnv *env, jobject self, jbyteArray data, jint size, jlong duration) {
    if (!encoder.open) return -1;
    encoder.audio_bytes += size;
    return 0;
}

void JNI(cn_syvefen_anymedialib_SoftEncoder, SetVideoBufferInfo)(JNIEnv *env, jobject self, jint w, jint h) {
    encoder.bufw = w;
    encoder.bufh = h;
}

/* ---- VideoRender: a handle that keeps its sizes, filter and rotation; draws nothing and has no
 * GL texture. ---- */

typedef struct { int filter_width, filter_height, display_width, display_height, filter, rotate; long long frames; } render_t;

jlong JNI(cn_syvefen_playereffect_VideoRender, StartRender)(JNIEnv *env, jobject self, jobject classObject, jobject originHandler, jint filterWidth, jint filterHeight) {
    render_t *r = calloc(1, sizeof *r);
    r->filter_width = filterWidth;
    r->filter_height = filterHeight;
    return (jlong) (intptr_t) r;
}

void JNI(cn_syvefen_playereffect_VideoRender, StopRender)(JNIEnv *env, jobject self, jlong handler) {
    free((render_t *) (intptr_t) handler);
}

void JNI(cn_syvefen_playereffect_VideoRender, SetFilterType)(JNIEnv *env, jobject self, jlong handler, jint FilterType) {
    if (handler) ((render_t *) (intptr_t) handler)->filter = FilterType;
}

void JNI(cn_syvefen_playereffect_VideoRender, SetBitmap)(JNIEnv *env, jobject self, jlong handler, jobject bitmap) {
}

void JNI(cn_syvefen_playereffect_VideoRender, SetDisplaySize)(JNIEnv *env, jobject self, jlong handler, jint width, jint height) {
    if (!handler) return;
    ((render_t *) (intptr_t) handler)->display_width = width;
    ((render_t *) (intptr_t) handler)->display_height = height;
}

jobject JNI(cn_syvefen_playereffect_VideoRender, GetSurfaceTexture)(JNIEnv *env, jobject self, jlong handler) {
    return NULL;
}

void JNI(cn_syvefen_playereffect_VideoRender, Rotate)(JNIEnv *env, jobject self, jlong handler, jint rotate) {
    if (handler) ((render_t *) (intptr_t) handler)->rotate = rotate;
}

void JNI(cn_syvefen_playereffect_VideoRender, SetFrameAvailable)(JNIEnv *env, jobject self, jlong handler) {
    if (handler) ((render_t *) (intptr_t) handler)->frames++;
}

/* ---- VideoMisc: thumbnails and clips need a decoder (-1); the voice effects pass the audio
 * through unchanged (a copy). ---- */

jint JNI(cn_syvefen_android_svideoedit_VideoMisc, GetVideoFilmThumb)(JNIEnv *env, jobject self, jstring inputPath, jstring outputPath, jobject listener) {
    return -1;
}

jint JNI(cn_syvefen_android_svideoedit_VideoMisc, GetVideoFilmThumbEx)(JNIEnv *env, jobject self, jint inputFd, jint outputFd, jobject listener) {
    return -1;
}

jint JNI(cn_syvefen_android_svideoedit_VideoMisc, GetVideoFilmThumbEx2)(JNIEnv *env, jobject self, jint inputFd, jstring outputPath, jobject listener) {
    return -1;
}

jfloat JNI(cn_syvefen_android_svideoedit_VideoMisc, GetBestThumbFromVideo)(JNIEnv *env, jobject self, jstring inputPath, jstring outputPath, jobject listener) {
    return -1;
}

jint JNI(cn_syvefen_android_svideoedit_VideoMisc, VoiceEffect)(JNIEnv *env, jobject self, jstring inputPath, jstring outputPath, jfloat tempo, jfloat pitch, jfloat rate, jobject listener) {
    return copy_path(env, inputPath, outputPath);
}

jint JNI(cn_syvefen_android_svideoedit_VideoMisc, VoiceEffectEx)(JNIEnv *env, jobject self, jint inputFd, jint audioFd, jint videoFd, jint resultFd, jint outputFd, jfloat tempo, jfloat pitch, jfloat rate, jobject listener) {
    return copy_fd(inputFd, outputFd);
}

jint JNI(cn_syvefen_android_svideoedit_VideoMisc, VoiceEffectEx2)(JNIEnv *env, jobject self, jint inputFd, jint outputFd, jstring path, jfloat tempo, jfloat pitch, jfloat rate, jobject listener) {
    return copy_fd(inputFd, outputFd);
}

jint JNI(cn_syvefen_android_svideoedit_VideoMisc, ClipTheMedia)(JNIEnv *env, jobject self, jstring inputPath, jstring outputPath, jfloat seekFrom, jfloat seekEnd, jobject listener) {
    return -1;
}

/* ---- SoundTouch: a handle that keeps speed, tempo and pitch; the audio passes through. ---- */

typedef struct { float speed, tempo, semitones; } touch_t;

jlong JNI(cn_syvefen_android_libsoundtouch_SoundTouch, newInstance)(JNIEnv *env, jclass cls) {
    touch_t *t = calloc(1, sizeof *t);
    t->speed = t->tempo = 1.0f;
    return (jlong) (intptr_t) t;
}

void JNI(cn_syvefen_android_libsoundtouch_SoundTouch, deleteInstance)(JNIEnv *env, jobject self, jlong handle) {
    free((touch_t *) (intptr_t) handle);
}

void JNI(cn_syvefen_android_libsoundtouch_SoundTouch, setSpeed)(JNIEnv *env, jobject self, jlong handle, jfloat speed) {
    if (handle) ((touch_t *) (intptr_t) handle)->speed = speed;
}

void JNI(cn_syvefen_android_libsoundtouch_SoundTouch, setTempo)(JNIEnv *env, jobject self, jlong handle, jfloat tempo) {
    if (handle) ((touch_t *) (intptr_t) handle)->tempo = tempo;
}

void JNI(cn_syvefen_android_libsoundtouch_SoundTouch, setPitchSemiTones)(JNIEnv *env, jobject self, jlong handle, jfloat semiTones) {
    if (handle) ((touch_t *) (intptr_t) handle)->semitones = semiTones;
}

jint JNI(cn_syvefen_android_libsoundtouch_SoundTouch, processFile)(JNIEnv *env, jobject self, jlong handle, jstring inputFile, jstring outputFile) {
    return copy_path(env, inputFile, outputFile);
}

/* The first length samples of the input, unchanged, in outShortArray when it holds them. */
jshortArray JNI(cn_syvefen_android_libsoundtouch_SoundTouch, processByteArray)(JNIEnv *env, jobject self, jlong handle, jshortArray shortArray, jshortArray outShortArray, jlong length) {
    if (shortArray == NULL) return outShortArray;
    jsize n = (*env)->GetArrayLength(env, shortArray);
    if (length >= 0 && length < n) n = (jsize) length;
    jshortArray out = outShortArray != NULL && (*env)->GetArrayLength(env, outShortArray) >= n
                      ? outShortArray : (*env)->NewShortArray(env, n);
    jshort *s = (*env)->GetShortArrayElements(env, shortArray, NULL);
    (*env)->SetShortArrayRegion(env, out, 0, n, s);
    (*env)->ReleaseShortArrayElements(env, shortArray, s, JNI_ABORT);
    return out;
}

/* ---- ImageHandler: bitmap pixels are not read on this host. ---- */

jint JNI(cn_syvefen_android_image_ImageHandler, SavePicture)(JNIEnv *env, jobject self, jobject src, jint degree, jstring outPath, jfloat scale, jint quality) {
    return -1;
}

/* ---- PCM 16-bit resampling (linear) with 1 or 2 channels in and out. ---- */

static size_t resample(const int16_t *in, size_t in_frames, int in_ch, int in_rate,
                       int16_t *out, size_t out_cap_frames, int out_ch, int out_rate) {
    if (in_rate <= 0 || out_rate <= 0 || in_ch < 1 || out_ch < 1 || in_frames == 0) return 0;
    size_t out_frames = (size_t) ((unsigned long long) in_frames * out_rate / in_rate);
    if (out_frames > out_cap_frames) out_frames = out_cap_frames;
    for (size_t i = 0; i < out_frames; i++) {
        double pos = (double) i * in_rate / out_rate;
        size_t a = (size_t) pos, b = a + 1 < in_frames ? a + 1 : a;
        double f = pos - a;
        for (int c = 0; c < out_ch; c++) {
            int ca = c < in_ch ? c : in_ch - 1;
            double va, vb;
            if (out_ch == 1 && in_ch > 1) {
                va = vb = 0;
                for (int k = 0; k < in_ch; k++) {
                    va += in[a * in_ch + k];
                    vb += in[b * in_ch + k];
                }
                va /= in_ch;
                vb /= in_ch;
            } else {
                va = in[a * in_ch + ca];
                vb = in[b * in_ch + ca];
            }
            out[i * out_ch + c] = (int16_t) (va + (vb - va) * f);
        }
    }
    return out_frames;
}

static struct { int in_ch, in_rate, out_ch, out_rate; } resampler;

jint JNI(cn_syvefen_android_ffmpegutils_AudioResample, Init)(JNIEnv *env, jobject self, jint nInChannleNum, jint nInSampleRate, jint nOutChannleNum, jint nOutSampleRate) {
    if (nInChannleNum < 1 || nOutChannleNum < 1 || nInSampleRate <= 0 || nOutSampleRate <= 0) return -1;
    resampler.in_ch = nInChannleNum;
    resampler.in_rate = nInSampleRate;
    resampler.out_ch = nOutChannleNum;
    resampler.out_rate = nOutSampleRate;
    return 0;
}

/* Resamples nLen bytes of PCM; returns the bytes written to audioPCMBufOut. */
jint JNI(cn_syvefen_android_ffmpegutils_AudioResample, Resample)(JNIEnv *env, jobject self, jbyteArray audioPCMBuf, jint nLen, jbyteArray audioPCMBufOut) {
    if (audioPCMBuf == NULL || audioPCMBufOut == NULL || resampler.in_rate == 0) return -1;
    jsize ni = (*env)->GetArrayLength(env, audioPCMBuf), no = (*env)->GetArrayLength(env, audioPCMBufOut);
    if (nLen < ni) ni = nLen;
    jbyte *in = (*env)->GetByteArrayElements(env, audioPCMBuf, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, audioPCMBufOut, NULL);
    size_t frames = resample((int16_t *) in, ni / 2 / resampler.in_ch, resampler.in_ch, resampler.in_rate,
                             (int16_t *) out, no / 2 / resampler.out_ch, resampler.out_ch, resampler.out_rate);
    (*env)->ReleaseByteArrayElements(env, audioPCMBuf, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, audioPCMBufOut, out, 0);
    return (jint) (frames * 2 * resampler.out_ch);
}

void JNI(cn_syvefen_android_ffmpegutils_AudioResample, Release)(JNIEnv *env, jobject self) {
    memset(&resampler, 0, sizeof resampler);
}

/* Raw PCM file to raw PCM file at the other rate and channel count. */
void JNI(cn_syvefen_android_webrtc_AudioResampler, resampleProcess)(JNIEnv *env, jobject self, jstring inputPath, jint inputSampleRate, jint channel, jstring outputPath, jint outputSampleRate, jint outputChannel) {
    if (inputPath == NULL || outputPath == NULL || channel < 1 || outputChannel < 1
        || inputSampleRate <= 0 || outputSampleRate <= 0) return;
    const char *a = (*env)->GetStringUTFChars(env, inputPath, NULL);
    const char *b = (*env)->GetStringUTFChars(env, outputPath, NULL);
    FILE *in = fopen(a, "rb"), *out = fopen(b, "wb");
    if (in != NULL && out != NULL) {
        fseek(in, 0, SEEK_END);
        long len = ftell(in);
        fseek(in, 0, SEEK_SET);
        int16_t *pcm = malloc(len > 0 ? len : 1);
        size_t frames = fread(pcm, 1, len > 0 ? len : 0, in) / 2 / channel;
        size_t cap = (size_t) ((unsigned long long) frames * outputSampleRate / inputSampleRate) + 1;
        int16_t *res = malloc(cap * outputChannel * 2);
        size_t n = resample(pcm, frames, channel, inputSampleRate, res, cap, outputChannel, outputSampleRate);
        fwrite(res, 2 * outputChannel, n, out);
        free(pcm);
        free(res);
    }
    if (in != NULL) fclose(in);
    if (out != NULL) fclose(out);
    (*env)->ReleaseStringUTFChars(env, inputPath, a);
    (*env)->ReleaseStringUTFChars(env, outputPath, b);
}

/* audioRecord = audioReport * factor + audioSend * factor2, sample by sample (PCM 16-bit, clipped);
 * returns the bytes mixed. */
jint JNI(cn_syvefen_android_webrtc_AudioMixer, mixProcess)(JNIEnv *env, jobject self, jbyteArray audioRecord, jbyteArray audioReport, jint audioReportLen, jdouble factor, jbyteArray audioSend, jint audioSendLen, jdouble factor2) {
    if (audioRecord == NULL || audioReport == NULL || audioSend == NULL) return -1;
    jsize nr = (*env)->GetArrayLength(env, audioRecord);
    jsize n = audioReportLen > audioSendLen ? audioReportLen : audioSendLen;
    if (n > nr) n = nr;
    if (audioReportLen > (*env)->GetArrayLength(env, audioReport)) audioReportLen = (*env)->GetArrayLength(env, audioReport);
    if (audioSendLen > (*env)->GetArrayLength(env, audioSend)) audioSendLen = (*env)->GetArrayLength(env, audioSend);
    jbyte *rec = (*env)->GetByteArrayElements(env, audioRecord, NULL);
    jbyte *rep = (*env)->GetByteArrayElements(env, audioReport, NULL);
    jbyte *snd = (*env)->GetByteArrayElements(env, audioSend, NULL);
    for (jsize i = 0; i + 1 < n; i += 2) {
        double v = 0;
        if (i + 1 < audioReportLen) v += *(int16_t *) (rep + i) * factor;
        if (i + 1 < audioSendLen) v += *(int16_t *) (snd + i) * factor2;
        *(int16_t *) (rec + i) = (int16_t) (v > 32767 ? 32767 : v < -32768 ? -32768 : v);
    }
    (*env)->ReleaseByteArrayElements(env, audioReport, rep, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, audioSend, snd, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, audioRecord, rec, 0);
    return n & ~1;
}

/* ---- FileInfo: the file is checked and its size kept; its streams are not parsed, so the
 * sizes, duration and rotation read 0. ---- */

static struct { int set; long long bytes; } file_info;

jint JNI(com_quarolor_slmediasdkandroid_tool_FileInfo, setFilePath)(JNIEnv *env, jclass cls, jstring path) {
    struct stat st;
    if (path == NULL) return -1;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int ok = stat(p, &st) == 0;
    (*env)->ReleaseStringUTFChars(env, path, p);
    file_info.set = ok;
    file_info.bytes = ok ? (long long) st.st_size : 0;
    return ok ? 0 : -1;
}

void JNI(com_quarolor_slmediasdkandroid_tool_FileInfo, Release)(JNIEnv *env, jclass cls) {
    memset(&file_info, 0, sizeof file_info);
}

jint JNI(com_quarolor_slmediasdkandroid_tool_FileInfo, getFileBitrate)(JNIEnv *env, jclass cls) {
    return 0;
}

jint JNI(com_quarolor_slmediasdkandroid_tool_FileInfo, getFileDuration)(JNIEnv *env, jclass cls) {
    return 0;
}

jint JNI(com_quarolor_slmediasdkandroid_tool_FileInfo, getFileHeight)(JNIEnv *env, jclass cls) {
    return 0;
}

jint JNI(com_quarolor_slmediasdkandroid_tool_FileInfo, getFileRotation)(JNIEnv *env, jclass cls) {
    return 0;
}

jint JNI(com_quarolor_slmediasdkandroid_tool_FileInfo, getFileWidth)(JNIEnv *env, jclass cls) {
    return 0;
}

/* ---- MediaLiveContext: keeps its output and state; muxes and encodes nothing. ---- */

static struct { int started, container, mux, vtype, atype; char path[1024]; long long frames, samples; } live;

void JNI(com_velvavia_MediaLiveContext, initMediaLib)(JNIEnv *env, jobject self) {
    memset(&live, 0, sizeof live);
}

void JNI(com_velvavia_MediaLiveContext, closeMediaLib)(JNIEnv *env, jobject self) {
    live.started = 0;
}

void JNI(com_velvavia_MediaLiveContext, startMediaLib)(JNIEnv *env, jobject self) {
    live.started = 1;
}

jint JNI(com_velvavia_MediaLiveContext, setupFileOutput)(JNIEnv *env, jobject self, jstring writePath) {
    if (writePath == NULL) return -1;
    const char *p = (*env)->GetStringUTFChars(env, writePath, NULL);
    snprintf(live.path, sizeof live.path, "%s", p);
    (*env)->ReleaseStringUTFChars(env, writePath, p);
    return 0;
}

jint JNI(com_velvavia_MediaLiveContext, setupFileOutputEx)(JNIEnv *env, jobject self, jint fd, jint fdtmp) {
    return fd >= 0 ? 0 : -1;
}

jint JNI(com_velvavia_MediaLiveContext, setupMuxer)(JNIEnv *env, jobject self, jint containerType, jint muxType) {
    live.container = containerType;
    live.mux = muxType;
    return 0;
}

jint JNI(com_velvavia_MediaLiveContext, setupVideoEncoder)(JNIEnv *env, jobject self, jint encodeType, jobject VCodecPara) {
    live.vtype = encodeType;
    return 0;
}

jint JNI(com_velvavia_MediaLiveContext, setupAudioEncoder)(JNIEnv *env, jobject self, jint encodeType, jobject ACodecPara) {
    live.atype = encodeType;
    return 0;
}

void JNI(com_velvavia_MediaLiveContext, nativeWriteVideoFrame)(JNIEnv *env, jobject self, jbyteArray buffer, jint videoFormat, jint height, jlong width, jlong timestamp) {
    live.frames++;
}

void JNI(com_velvavia_MediaLiveContext, writeAudioFrame)(JNIEnv *env, jobject self, jbyteArray buffer, jint audioFormat, jint nSamples, jlong timestamp) {
    live.samples += nSamples;
}

/* ---- FIYUVOutputRender: RGBA to YUV 4:2:0 (BT.601), format 0 I420, 1 NV21, 2 NV12; returns the
 * bytes written. ---- */

jint JNI(project_android_fastimage_output_FIYUVOutputRender, convertYUVPlanar)(JNIEnv *env, jobject self, jint format, jint width, jint height, jbyteArray rgba, jbyteArray yuvPlaner) {
    if (rgba == NULL || yuvPlaner == NULL || width <= 0 || height <= 0) return -1;
    jsize size = width * height, total = size * 3 / 2;
    if ((*env)->GetArrayLength(env, rgba) < size * 4 || (*env)->GetArrayLength(env, yuvPlaner) < total) return -1;
    unsigned char *in = (unsigned char *) (*env)->GetByteArrayElements(env, rgba, NULL);
    unsigned char *out = (unsigned char *) (*env)->GetByteArrayElements(env, yuvPlaner, NULL);
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            unsigned char *p = in + 4 * (y * width + x);
            out[y * width + x] = (unsigned char) ((66 * p[0] + 129 * p[1] + 25 * p[2] + 128) / 256 + 16);
            if ((y & 1) == 0 && (x & 1) == 0) {
                int u = (-38 * p[0] - 74 * p[1] + 112 * p[2] + 128) / 256 + 128;
                int v = (112 * p[0] - 94 * p[1] - 18 * p[2] + 128) / 256 + 128;
                int ci = (y / 2) * (width / 2) + x / 2;
                if (format == 0) {
                    out[size + ci] = (unsigned char) u;
                    out[size + size / 4 + ci] = (unsigned char) v;
                } else {
                    int at = size + (y / 2) * width + (x & ~1);
                    out[at] = (unsigned char) (format == 1 ? v : u);
                    out[at + 1] = (unsigned char) (format == 1 ? u : v);
                }
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, rgba, (jbyte *) in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, yuvPlaner, (jbyte *) out, 0);
    return total;
}
