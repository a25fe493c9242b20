/*
 * Makes a video from one image, with optional avatar settings, filter and music, by configuring an
 * AvatarEngine and running it on a single background thread. Input and output are given as file
 * paths or content Uris. Setters return this for chaining and must run before start(). start()
 * opens the needed descriptors on the calling thread and then queues the engine work. That work
 * applies defaults, calls compose, closes the descriptors and reports cancel, completion or
 * failure to the TranscodeListener. exit() shuts the executor down and releases the engine, and
 * after that another start() becomes possible.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import java.io.FileDescriptor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(21)
public class AvatarTranscoder implements Transcoder {
    private static final String TAG = "AvatarTranscoder";

    /**
     * Bitrate used when videoBitrate was never called or was given a negative value.
     */
    private static final int DEFAULT_RATE = 4194304;
    /**
     * Marks interval and videoRate as unset; any negative value is replaced by a default, while 0
     * is kept as given.
     */
    private static final int          NO_SET            = -1;
    private              Context      context;
    /**
     * Written on the executor thread and read by cancel() and start() on the caller's thread,
     * hence volatile.
     */
    private volatile     AvatarEngine    engine;
    private volatile     ExecutorService executorService;
    private              GlFilter        filter;
    private              String       imagePath;
    private              String       destPath;
    private              Uri          srcUri             = null;
    private              Uri          destUri            = null;
    private              TranscodeListener    listener;
    private              int              interval = NO_SET;
    private              int              videoRate = NO_SET;
    private AvatarPTA avatarPTA;

    private ParcelFileDescriptor pfdImage;
    private ParcelFileDescriptor pfdOut;
    private FileDescriptor imageFileFD;
    private FileDescriptor outFileFD;

    private Uri musicUri = null;
    private ParcelFileDescriptor pdfMusic = null;
    private FileDescriptor musicFd = null;
    private String musicPath = null;

    public AvatarTranscoder(String imagePath, String outputPath) {
        this.imagePath = imagePath;
        this.destPath  = outputPath;
    }

    /**
     * The Context is needed only to obtain a ContentResolver for the Uri arguments.
     */
    public AvatarTranscoder(Context context, Uri imageUri, Uri outputUri) {
        this.srcUri = imageUri;
        this.destUri = outputUri;
        this.context = context;
    }

    public AvatarTranscoder(@NonNull Context context, @NonNull String imagePath, @NonNull Uri destUri) {
        this.imagePath = imagePath;
        this.destUri = destUri;
        this.context = context;
    }

    public AvatarTranscoder(@NonNull Context context, @NonNull Uri imageUri, String outputPath) {
        this.context = context;
        this.srcUri = imageUri;
        this.destPath = outputPath;
    }

    /**
     * Calling shutdown from inside the executor's own task is allowed; the running task still
     * finishes.
     */
    private void exit() {
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }

        if (engine != null) {
            engine.release();
            engine = null;
        }
    }

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * Every failure path ends here, so after a failure the executor and engine are cleared too.
     */
    private void notifyListener(Exception ex){
        if(listener != null) listener.onFailed(ex);
        exit();
    }

    /**
     * Has no effect until the background task has created the engine.
     */
    public void cancel() {
        if (engine != null) {
            engine.cancel();
        }
    }

    /**
     * Sets the editor Information.
     * Must call before {@link #start()}.
     */
    public AvatarTranscoder filter(@NonNull GlFilter filter) {
        this.filter = filter;
        return this;
    }

    /**
     * Set output video interval.
     * Must call before {@link #start()}.
     */
    public AvatarTranscoder interval(int msInterval) {
        interval = msInterval;
        return this;
    }

    public AvatarTranscoder setAvatarPTA(@NonNull AvatarPTA avatarPTA){
        this.avatarPTA = avatarPTA;
        return this;
    }

    public AvatarTranscoder setMusic(@NonNull Uri uri){
        musicUri = uri;
        return this;
    }

    /**
     * Set output video bitrate.
     */
    public AvatarTranscoder videoBitrate(int videoRate) {
        this.videoRate = videoRate;
        return this;
    }

    /**
     * Sets the callback of transcode listener.
     * Must call before {@link #start()}.
     */
    @Override
    public AvatarTranscoder listener(@NonNull TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    public AvatarTranscoder setMusic(@NonNull String path) {
        this.musicPath = path;
        return this;
    }

    /**
     * Starts the transcoding.
     */
    @Override
    public AvatarTranscoder start() {
        // A second start() while an engine or a pending run exists is ignored. The executor is
        // created in start(), so a quick second call is also caught by this check.
        if (engine != null || executorService != null) {
            return this;
        }

        // srcUri
        if(srcUri != null) {

            ContentResolver contentResolver = this.context.getContentResolver();
            try {
                // If opening throws, the failure is reported and nothing runs. A null result
                // leaves imageFileFD null, and the engine later receives a null input descriptor.
                pfdImage = contentResolver.openFileDescriptor(srcUri, "r");
                if (pfdImage != null) {
                    imageFileFD = pfdImage.getFileDescriptor();
                }
            } catch (Exception ex) {
                pfdImage = null;
                ex.printStackTrace();
                // Failures are reported on the executor thread, so the listener is called
                // asynchronously even for early errors.
                getExecutorService().execute(() -> notifyListener(ex));
                return this;
            }
        } else {
            pfdImage = null;
        }

        //destUri
        if(destUri != null) {
            ContentResolver contentResolver = this.context.getContentResolver();
            try {
                // The output is opened with mode "w" so the engine can write through the
                // descriptor.
                pfdOut = contentResolver.openFileDescriptor(destUri, "w");
                if (pfdOut != null) {
                    outFileFD = pfdOut.getFileDescriptor();
                }
            } catch (Exception ex) {
                pfdOut = null;
                ex.printStackTrace();
                // The input descriptor opened above is closed before reporting, since the engine
                // that would close it never runs.
                try {
                    if (pfdImage != null) pfdImage.close();
                } catch (Exception closeEx) {
                    closeEx.printStackTrace();
                }
                getExecutorService().execute(() -> notifyListener(ex));
                return this;
            }
        } else {
            pfdOut = null;
        }

        //music
        if(musicUri != null) {
            ContentResolver contentResolver = this.context.getContentResolver();
            try {
                // Music from a Uri is read through a descriptor, like the image.
                pdfMusic = contentResolver.openFileDescriptor(musicUri, "r");
                if (pdfMusic != null) {
                    musicFd = pdfMusic.getFileDescriptor();
                }
            } catch (Exception ex) {
                pdfMusic = null;
                ex.printStackTrace();
                try {
                    if (pfdImage != null) pfdImage.close();
                    if (pfdOut != null) pfdOut.close();
                } catch (Exception closeEx) {
                    closeEx.printStackTrace();
                }
                getExecutorService().execute(() -> notifyListener(ex));
                return this;
            }
        } else {
            pdfMusic = null;
        }


        // All engine setup and encoding runs on the single executor thread, away from the caller.
        getExecutorService().execute(() -> {
            engine = new AvatarEngine();

            engine.setProgressCallback(process -> {
                if(listener != null){
                    listener.onProcess(process);
                }
            });

            if (filter == null) {
                filter = new GlFilterGroup();
            }

            if (videoRate < 0) {
                videoRate = DEFAULT_RATE;
            }

            if (interval < 0) {
                // Default frame gap of 40 ms.
                interval = 40;
            }

            // When both a music path and a music Uri are set, both are passed to the engine, path
            // first.
            if(musicPath != null || musicFd != null){
                if(musicPath != null){
                    engine.setMusic(musicPath);
                }

                if(musicFd != null){
                    engine.setMusic(musicFd);
                }
            }

            // A file path takes priority over a Uri for the input; the Uri branch also passes the
            // Context and Uri to the engine.
            if (imagePath != null) {
                engine.setInputPath(imagePath);
            } else {
                engine.setInputFd(imageFileFD);
                engine.setInputUri(srcUri);
                engine.setContext(context);
            }

            if(avatarPTA != null) engine.setAvatarPTA(avatarPTA);

            // Likewise the output path takes priority over the output descriptor.
            if (destPath != null) {
                engine.setOutputPath(destPath);
            } else {
                engine.setOutputFd(outFileFD);
            }

            try {
                // compose does the whole render and encode on this thread and returns only when it
                // ends.
                engine.compose(filter, interval, videoRate);
            } catch (Exception ex) {
                if (ex instanceof MediaCodec.CodecException) {
                    notifyListener(ex);
                    return;
                } else {
                    notifyListener(ex);
                    return;
                }
            } finally {
                // Descriptors are closed whether compose succeeded or failed; on failure this runs
                // after notifyListener has already called exit().
                try {
                    if(pfdImage != null) pfdImage.close();
                    if(pfdOut  != null) pfdOut.close();
                    if(pdfMusic != null) pdfMusic.close();
                } catch (Exception ex) {
                    SLogKt.SLogApi.writeClientError(100505008, "Picture transcoder resource release failed:" + ex.getMessage());
                    ex.printStackTrace();
                }
            }

            if(listener != null) {
                // exit() runs before the callback, so the engine is already released when
                // onCanceled or onCompleted fires. With no listener, exit() is still called on
                // success.
                if (engine.isCancel()) {
                    exit();
                    listener.onCanceled();
                } else {
                    exit();
                    listener.onCompleted();
                }
            } else {
                exit();
            }
        });
        return this;
    }
}
