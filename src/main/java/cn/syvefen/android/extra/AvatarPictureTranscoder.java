/*
 * Runs the avatar picture job on a single background thread and reports to a TranscodeListener.
 * The setters record inputs, outputs, actions, camera configs and avatar data. start builds an
 * AvatarPictureEngine on the executor, runs compose there and, when it returns, reports failure,
 * cancel or completion. exit shuts down the executor and releases the engine, clearing both so
 * that start can be called again.
 */
package cn.syvefen.android.extra;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;

import androidx.annotation.NonNull;

import cn.syvefen.android.avatar.attribute.CameraConfig;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 头像图片 - 离屏渲染
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AvatarPictureTranscoder implements Transcoder {

    private static final String TAG = "AvatarPictureTranscoder";
    private static final int NO_SET = -1;
    private static final int DEFAULT_RATE = 4 * 1024 * 1024;

    /**
     * Volatile because the worker thread assigns these fields while cancel and start read them
     * from the caller's thread.
     */
    private volatile AvatarPictureEngine engine;
    private volatile ExecutorService executorService;
    private TranscodeListener listener;
    private List<String> imagePaths;
    private List<String> destPaths;
    private List<String> actions;
    private List<CameraConfig> cameraConfigs;
    private AvatarPTA avatarPTA;

    public AvatarPictureTranscoder(List<String> imagePaths, List<String> destPaths) {
        this.imagePaths = imagePaths;
        this.destPaths = destPaths;
    }

    /**
     * Shuts the executor down and clears it, so a later start creates a new one.
     */
    private void exit() {
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }

        // The engine is also released and cleared, which frees its recorder and bitmaps.
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }

    /**
     * Created lazily; start creates it before queuing the job.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * Reports the failure before exit, so the listener runs while the engine still exists.
     */
    private void notifyListener(Exception e) {
        if (listener != null) {
            listener.onFailed(e);
        }
        exit();
    }

    /**
     * Does nothing before the worker has created the engine or after exit has cleared it.
     */
    public void cancel() {
        if (engine != null) {
            engine.cancel();
        }
    }

    public AvatarPictureTranscoder setActions(List<String> actions) {
        this.actions = actions;
        return this;
    }

    public AvatarPictureTranscoder setAvatarPTA(@NonNull AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
        return this;
    }

    public AvatarPictureTranscoder setCameraConfigs(List<CameraConfig> cameraConfigs) {
        this.cameraConfigs = cameraConfigs;
        return this;
    }

    @Override
    public AvatarPictureTranscoder listener(@NonNull TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public AvatarPictureTranscoder start() {
        // A second start() while an engine or a pending run exists is ignored. The executor is
        // created in start(), so a quick second call is also caught by this check.
        if (engine != null || executorService != null) {
            return this;
        }

        // The job and every listener callback run on the executor's thread, not the caller's.
        getExecutorService().execute(() -> {
            engine = new AvatarPictureEngine();
            // Progress from the recorder is forwarded to the listener's onProcess. The listener is
            // read at call time, so a later listener call takes effect.
            engine.setProgressCallback(progress -> {
                if (AvatarPictureTranscoder.this.listener != null) {
                    AvatarPictureTranscoder.this.listener.onProcess(progress);
                }
            });

            if (imagePaths != null) {
                engine.setInputPaths(imagePaths);
            }

            if (avatarPTA != null) {
                engine.setAvatarPTA(avatarPTA);
            }

            if (actions != null) {
                engine.setActions(actions);
            }

            if (cameraConfigs != null) {
                engine.setCameraConfigs(cameraConfigs);
            }

            // Outputs are set even when null, and the recorder takes its output count from this
            // list.
            engine.setOutputPaths(destPaths);

            try {
                engine.compose();
            } catch (Exception e) {
                // Both branches report the exception to onFailed and then exit.
                if (e instanceof MediaCodec.CodecException) {
                    notifyListener(e);
                    return;
                } else {
                    notifyListener(e);
                    return;
                }
            }

            // Without a listener, exit is still called on success.
            if (listener != null) {
                // Cancelled is checked after compose returns; compose stops rendering outputs once
                // cancel is called.
                if (engine.isCancel()) {
                    // exit runs before the callback, so by then the engine and executor are
                    // cleared and the listener may call start again.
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
