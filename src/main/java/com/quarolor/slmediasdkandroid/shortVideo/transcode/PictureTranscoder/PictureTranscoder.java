/*
 * A builder-style front end that turns an image, given as a path or a content Uri, into a video
 * written to a path or a Uri, with optional music, filter, frame interval and bitrate. start()
 * opens the Uri-based descriptors on the caller's thread. It then runs PictureEngine.compose on a
 * single-thread executor, filling in defaults for unset values. The listener is called from that
 * executor thread: onProcess during the run, then onCompleted, onCanceled or onFailed. A non-null
 * engine marks a run in progress, and starting again is ignored until the run clears it.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import java.io.FileDescriptor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PictureTranscoder implements Transcoder {

    /**
     * Marks a value as unset. The run treats any negative interval or bitrate as unset.
     */
    private static final int NO_SET = -1;
    private static final int DEFAULT_RATE = 4 * 1024 * 1024;

    private static final String TAG = "PictureTranscoder";

    private String imagePath;
    private Uri srcUri = null;
    private FileDescriptor imageFileFD;
    private Uri destUri = null;
    private FileDescriptor outFileFD;
    private String destPath;
    private Context context;
    private int interval = NO_SET;
    private ExecutorService executorService;
    private PictureEngine engine;
    private GlFilter filter;
    private int videoRate = NO_SET;
    private TranscodeListener listener;
    private ParcelFileDescriptor pfdImage;
    private ParcelFileDescriptor pfdOut;
    private Uri musicUri = null;
    private ParcelFileDescriptor pdfMusic = null;
    private FileDescriptor musicFd = null;
    private String musicPath = null;

    public PictureTranscoder(String imagePath, String destPath) {
        this.imagePath = imagePath;
        this.destPath = destPath;
    }

    public PictureTranscoder(@NonNull Context context, @NonNull String imagePath, @NonNull Uri destUri) {
        this.imagePath = imagePath;
        this.destUri = destUri;
        this.context = context;
    }

    public PictureTranscoder(@NonNull Context context, @NonNull Uri srcUri, String destPath) {

        this.context = context;
        this.srcUri = srcUri;
        this.destPath = destPath;
    }

    public PictureTranscoder(Context context, Uri srcUri, Uri destUri) {
        this.srcUri = srcUri;
        this.destUri = destUri;
        this.context = context;
    }

    /**
     * Makes a new thread after a previous run shut the old executor down.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * shutdown lets tasks already queued finish and refuses new ones.
     */
    private void notifyListener(Exception e) {
        if (listener != null) {
            listener.onFailed(e);
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Closes the descriptors start() has opened so far, clears the engine and reports the failure.
     */
    private PictureTranscoder failStart(Exception e) {
        try {
            if (pfdImage != null) {
                pfdImage.close();
            }
            if (pfdOut != null) {
                pfdOut.close();
            }
        } catch (Exception closeEx) {
            closeEx.printStackTrace();
        }
        engine = null;
        // The failure is reported on the executor thread, like every other listener call.
        // notifyListener then shuts that executor down.
        getExecutorService().execute(() -> notifyListener(e));
        return this;
    }

    /**
     * Takes effect only once the engine has created its recorder.
     */
    public void cancel() {
        // Read into a local because the worker thread may set engine to null between the check and
        // the call.
        PictureEngine current = engine;
        if (current != null) {
            current.cancel();
        }
    }

    public PictureTranscoder filter(@NonNull GlFilter filter) {
        this.filter = filter;
        return this;
    }

    /**
     * A negative or unset value becomes 40 when the run starts.
     */
    public PictureTranscoder interval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Both music forms can be set. If both are, the path is passed to the engine first and the
     * descriptor second.
     */
    public PictureTranscoder setMusic(@NonNull Uri musicUri){
        this.musicUri = musicUri;
        return this;
    }

    @Override
    public PictureTranscoder listener(@NonNull TranscodeListener listener) {
        this.listener = listener;
        return this;

    }

    public PictureTranscoder setMusic(@NonNull String musicPath){
        this.musicPath = musicPath;
        return this;
    }

    @Override
    public PictureTranscoder start() {
        // Does nothing while an engine exists. The engine is created here and cleared when that
        // run ends.
        if (engine != null) {
            return this;

        }
        // Created before any descriptor is opened, so a second start() during setup returns early.
        engine = new PictureEngine();
        // The resolver is fetched only when some Uri is given. If opening fails, the failure is
        // reported and nothing runs.
        ContentResolver resolver = null;
        if(srcUri != null) {
            resolver = context.getContentResolver();
            try {
                // If the resolver returns null, imageFileFD keeps its earlier value.
                pfdImage = resolver.openFileDescriptor(srcUri, "r");
                if(pfdImage != null) {
                    imageFileFD = pfdImage.getFileDescriptor();
                }
            }catch (Exception e){
                pfdImage = null;
                e.printStackTrace();
                return failStart(e);
            }
        }else{
            pfdImage = null;
        }
        if(destUri != null) {
            if (resolver == null) {
                resolver = context.getContentResolver();
            }
            try {
                // Opened in write mode. A failure here reaches failStart with pfdImage still open,
                // so it gets closed there.
                pfdOut = resolver.openFileDescriptor(destUri, "w");
                if(pfdOut != null) {
                    outFileFD = pfdOut.getFileDescriptor();
                }
            }catch (Exception e){
                pfdOut = null;
                e.printStackTrace();
                return failStart(e);
            }
        }else{
            pfdOut = null;
        }

        if(musicUri != null){
            if(resolver == null){
                resolver = context.getContentResolver();
            }
            try{
                pdfMusic = resolver.openFileDescriptor(musicUri, "r");
                if(pdfMusic != null){
                    musicFd = pdfMusic.getFileDescriptor();
                }
            }catch (Exception e){
                pdfMusic = null;
                e.printStackTrace();
                return failStart(e);
            }
        }else{
            pdfMusic = null;
        }

        // Defaults are written back to the fields, so later runs on this object reuse them.
        getExecutorService().execute(() -> {
            engine.setProgressCallback(percent -> {
                if (listener != null) {
                    listener.onProcess(percent);
                }
            });

            if (filter == null) {
                filter = new GlFilterGroup();
            }
            if (videoRate < 0) {
                videoRate = DEFAULT_RATE;
            }
            if (interval < 0) {
                interval = 40;
            }

            if(musicPath != null || musicFd != null) {
                if (musicPath != null) {
                    engine.setMusic(musicPath);
                }
                if(musicFd != null){
                    engine.setMusic(musicFd);
                }
            }

            // A path takes priority over the Uri. The Uri route passes the descriptor, the Uri and
            // the context together.
            if(imagePath != null) {
                engine.setInputPath(imagePath);
            }else {
                engine.setInputFd(imageFileFD);
                engine.setInputUri(srcUri);
                engine.setContext(context);
            }
            if(destPath != null) {
                engine.setOutputPath(destPath);
            }else {
                engine.setOutputFd(outFileFD);
            }

            // compose blocks this thread for the whole run. On an exception the listener gets
            // onFailed and the engine is released and cleared. The completion callbacks are then
            // skipped, but the finally block still closes the descriptors.
            try {
                engine.compose(filter, interval, videoRate);
            } catch (Exception e) {
                if (e instanceof MediaCodec.CodecException) {
                    notifyListener(e);
                } else {
                    notifyListener(e);
                }
                engine.release();
                engine = null;
                return;
            }finally {
                try{
                    if(pfdImage != null) {
                        pfdImage.close();
                    }
                    if(pfdOut != null) {

                        pfdOut.close();
                    }

                    if(pdfMusic != null){
                        pdfMusic.close();
                    }
                }catch (Exception e){
                    SLogKt.SLogApi.writeClientError(100505008, "Picture transcoder resource release failed:" + e.getMessage());
                    e.printStackTrace();
                }

            }
            // A cancelled run still returns normally from compose and is told apart only through
            // engine.isCancel().
            if (listener != null) {
                if (engine.isCancel()) {
                    listener.onCanceled();
                } else {
                    listener.onCompleted();
                }
            }
            // engine is cleared last, so a new start() is accepted only once the run has fully
            // ended.
            executorService.shutdown();
            engine.release();
            engine = null;
        });
        return this;
    }

    public PictureTranscoder videoBitrate(int videoRate) {
        this.videoRate = videoRate;
        return this;
    }
}
