/*
 * Java front end for media operations implemented in the native SNMedia library: thumbnail
 * extraction, best-thumbnail selection, clipping, and voice effects controlled by tempo, pitch and
 * rate. Path-based methods pass strings straight to the native functions. Uri-based methods open
 * ParcelFileDescriptors through the ContentResolver, hand the raw integer descriptors to native
 * code and close them afterwards, returning -1 when a descriptor cannot be obtained. voiceEffect2
 * also creates three scratch MediaStore video entries for intermediate streams and deletes them
 * once the native call ends. The two hasAudio overloads inspect track MIME types with
 * MediaExtractor rather than native code.
 */
package cn.syvefen.android.svideoedit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import cn.syvefen.android.libsoundtouch.bean.SoundTouchParam;

import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoMisc {
    /**
     * Callback object handed unchanged to each native call; which of these methods native code
     * invokes, and when, is decided there.
     */
    public interface IVideoStatusListener {
        void onProgress(float progress);
        void onError(int result);
    }

    private native int GetVideoFilmThumb(String inputPath, String outputPath, IVideoStatusListener listener);
    private native int GetVideoFilmThumbEx(int inputFd, int outputFd, IVideoStatusListener listener);
    private native int GetVideoFilmThumbEx2(int inputFd, String outputPath, IVideoStatusListener listener);
    private native float GetBestThumbFromVideo(String inputPath, String outputPath, IVideoStatusListener listener);
    private native int VoiceEffect(String inputPath, String outputPath, float tempo, float pitch, float rate, IVideoStatusListener listener);
    private native int VoiceEffectEx(int inputFd, int audioFd, int videoFd, int resultFd, int outputFd, float tempo, float pitch, float rate, IVideoStatusListener listener);
    private native int VoiceEffectEx2(int inputFd, int outputFd, String path, float tempo, float pitch, float rate, IVideoStatusListener listener);
    private native int ClipTheMedia(String inputPath, String outputPath, float seekFrom,float seekEnd, IVideoStatusListener listener);

    static {
        // Runs when the class initializes, so the native methods are bound before any instance can
        // call them.
        System.loadLibrary("SNMedia");
    }

    public VideoMisc() {}

    /**
     * Used on the early-return paths, where a descriptor may still be null because its open
     * failed; close errors are only printed.
     */
    private static void closeQuietly(ParcelFileDescriptor pfd) {
        if (pfd == null) return;
        try {
            pfd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any track's MIME type starts with "audio/". A file with no tracks,
     * or one that MediaExtractor cannot open (IOException), yields false, and the extractor is
     * released either way.
     */
    public boolean hasAudio(String inputPath) {
        boolean bret = false;
        MediaExtractor extractor = new MediaExtractor();

        try {
            extractor.setDataSource(inputPath);

            int count = extractor.getTrackCount();
            for (int i = 0; i < count; i++) {
                MediaFormat mf = extractor.getTrackFormat(i);
                String mime = mf.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    bret = true;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }

        return bret;
    }

    public int clipTheMedia(String inputPath, String outputPath, float seekFrom,float seekEnd, IVideoStatusListener listener) {
        return ClipTheMedia(inputPath, outputPath, seekFrom, seekEnd, listener);
    }

    /**
     * Inserts a new row into the external video collection and returns its Uri. The display name
     * is the formatted date and time, the current milliseconds, the prefix and ".mp4", so the
     * three calls in voiceEffect2 differ at least by their prefix A, V or R.
     * ContentResolver.insert can return null, which is why the deletion code in voiceEffect2
     * checks each Uri.
     */
    private Uri getUri(Context context, String prefix) {
        String suffix = ".mp4";
        ContentResolver cr = context.getContentResolver();

        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_");
        String f = sdf.format(d) + String.valueOf(System.currentTimeMillis())+ prefix + suffix;
        ContentValues mv = new ContentValues();
        mv.put(MediaStore.MediaColumns.DISPLAY_NAME, f);
        mv.put(MediaStore.Video.VideoColumns.DESCRIPTION, f);
        mv.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        Uri timei = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mv);

        return timei;
    }

    public float getBestThumbFromVideo(String inPath, String outPath, IVideoStatusListener listener) {
        return GetBestThumbFromVideo(inPath, outPath, listener);
    }

    @Deprecated
    public int getVideoFilmThumb(String inPath, String outPath, IVideoStatusListener listener) {
        return GetVideoFilmThumb(inPath, outPath, listener);
    }
    /**
     * Opens the input for reading and the output for writing and passes their raw descriptors to
     * native code; r stays -1 if opening throws or the native call is not reached.
     */
    public int getVideoFilmThumb(Context context, Uri inPath, Uri outPath, IVideoStatusListener listener) {
        ContentResolver cr = context.getContentResolver();
        int r = -1;
        ParcelFileDescriptor inputFdd = null, outputFdd = null;
        int inputFd, outputFd;
        try {
            inputFdd = cr.openFileDescriptor(inPath, "r");
            outputFdd = cr.openFileDescriptor(outPath, "w");
            inputFd = inputFdd.getFd();
            outputFd = outputFdd.getFd();
            // This return happens inside try, so the finally block still closes both opened
            // descriptors.
            if (inputFd < 0 || outputFd < 0) return -1;

            r = GetVideoFilmThumbEx(inputFd, outputFd, listener);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputFdd.close();
                outputFdd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    /**
     * Same as the Uri-to-Uri overload, but the output stays a file path, so only the input
     * descriptor is opened and closed; the null check in finally covers an open that threw.
     */
    public int getVideoFilmThumb(Context context, Uri inPath, String outPath, IVideoStatusListener listener) {
        ContentResolver cr = context.getContentResolver();
        int r = -1;
        ParcelFileDescriptor inputFdd = null;
        int inputFd;
        try {
            inputFdd = cr.openFileDescriptor(inPath, "r");
            inputFd = inputFdd.getFd();
            if (inputFd < 0) return -1;

            r = GetVideoFilmThumbEx2(inputFd, outPath, listener);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputFdd != null) inputFdd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    @Deprecated
    public int voiceEffect(String inPath, String outPath, float tempo, float pitch, float rate, IVideoStatusListener listener) {
        return VoiceEffect(inPath, outPath, tempo, pitch, rate, listener);
    }

    /**
     * Opens the source for reading and the target for read-write; any failure leaves srcFd or toFd
     * at -1.
     */
    public int voiceEffect2(Context context, Uri rawFrom, Uri rawTo, float tempo, float pitch, float rate, IVideoStatusListener listener) {
        ContentResolver cr = context.getContentResolver();
        int r = -1;
        ParcelFileDescriptor fdSrc = null, fdTo = null, fdAC = null, fdVC = null, fdTmp = null;
        int srcFd = -1, toFd = -1, acFd = -1, vcFd = -1, tmpFd = -1;
        try {
            fdSrc = cr.openFileDescriptor(rawFrom, "r");
            fdTo = cr.openFileDescriptor(rawTo, "rw");
            srcFd = fdSrc.getFd();
            toFd = fdTo.getFd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both descriptors must be valid before scratch entries are created; otherwise the opened
        // ones are closed and -1 is returned without touching MediaStore.
        if (srcFd < 0 || toFd < 0) {
            closeQuietly(fdSrc);
            closeQuietly(fdTo);
            return r;
        }

        String path = context.getFilesDir().getPath();
        // temporary media entries for the intermediate audio, video and result streams
        Uri ac = getUri(context, "A");
        Uri vc = getUri(context, "V");
        Uri tmp = getUri(context, "R");
        try {
            fdAC = cr.openFileDescriptor(ac, "rw");
            fdVC = cr.openFileDescriptor(vc, "rw");
            fdTmp = cr.openFileDescriptor(tmp, "rw");

            acFd = fdAC.getFd();
            vcFd = fdVC.getFd();
            tmpFd = fdTmp.getFd();

            // Native code receives five descriptors in this order: source, the A, V and R scratch
            // entries, then the target, followed by the effect parameters.
            r = VoiceEffectEx(srcFd, acFd, vcFd, tmpFd, toFd, tempo, pitch, rate, listener);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Deletion sits in its own try block below, so a failing close cannot stop the
                // scratch entries from being removed.
                fdSrc.close();
                fdTo.close();
                fdAC.close();
                fdVC.close();
                fdTmp.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Scratch entries are deleted whether or not the native call returns normally.
                if (ac != null) context.getContentResolver().delete(ac, null, null);
                if (vc != null) context.getContentResolver().delete(vc, null, null);
                if (tmp != null) context.getContentResolver().delete(tmp, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    /**
     * Two-descriptor variant: native code gets the source, the target and the app's private files
     * directory path instead of scratch MediaStore entries.
     */
    public int voiceEffect(Context context, Uri rawFrom, Uri rawTo, float tempo, float pitch, float rate, IVideoStatusListener listener) {
        ContentResolver cr = context.getContentResolver();
        int r = -1;
        ParcelFileDescriptor fdSrc = null, fdTo = null;
        int srcFd = -1, toFd = -1;

        try {
            fdSrc = cr.openFileDescriptor(rawFrom, "r");
            fdTo = cr.openFileDescriptor(rawTo, "rw");
            srcFd = fdSrc.getFd();
            toFd = fdTo.getFd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (srcFd < 0 || toFd < 0) {
            closeQuietly(fdSrc);
            closeQuietly(fdTo);
            return -1;
        }

        String path = context.getFilesDir().getPath();
        try {
            r = VoiceEffectEx2(srcFd, toFd, path, tempo, pitch, rate, listener);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fdSrc.close();
                fdTo.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    /**
     * Path-based variant that reads every argument from the SoundTouchParam; param must not be
     * null.
     */
    public int voiceEffect(SoundTouchParam param, IVideoStatusListener listener) {
        return VoiceEffect(param.inputPath, param.outputPath, param.tempo, param.pitch, param.rate, listener);
    }

    /**
     * Unlike the path overload, an exception from opening the Uri reaches the caller through the
     * declared IOException. A null descriptor from the resolver returns false, and a null raw
     * FileDescriptor also returns false after the ParcelFileDescriptor is closed.
     */
    public boolean hasAudio(Context context, Uri inputPath) throws IOException {
        boolean bRet = false;
        MediaExtractor extractor = new MediaExtractor();
        ContentResolver cr = context.getContentResolver();
        ParcelFileDescriptor fd = cr.openFileDescriptor(inputPath, "r");
        if (fd == null) return false;
        FileDescriptor rawFd = fd.getFileDescriptor();
        if (rawFd == null) {
            fd.close();
            return false;
        }
        try {
            extractor.setDataSource(rawFd);

            int count = extractor.getTrackCount();
            for (int i = 0; i < count; i++) {
                MediaFormat mf = extractor.getTrackFormat(i);
                String mime = mf.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    bRet = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed and the extractor is released even when extraction fails.
            extractor.release();
            fd.close();
        }
        return bRet;
    }


}
