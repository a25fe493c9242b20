/*
 * Relays a request to the system video-capture intent. onCreate starts a camera app with a
 * 60-second limit and an optional front-camera request. onActivityResult turns its reply into this
 * activity's result and finishes. The recorded uri is returned as a string together with a
 * duration read by MediaMetadataRetriever. When no camera app can take the intent, a toast is
 * shown and the activity finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package cn.syvefen.android.component.setting.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.ToastUtils;

/**
 * Records a short video with the camera app and hands it back to the caller (request code
 * {@link #REQUEST_CODE}) as "videoCacheFile" (the video's uri) and "videoDur" (milliseconds, -1
 * when unknown).
 */
public class RecorderVideoActivity extends Activity {

    public static final int REQUEST_CODE = 101;
    public static final String KEY_FRONT_CAMERA = "frontCamera";
    public static final String KEY_VIDEO_FILE = "videoCacheFile";
    public static final String KEY_VIDEO_DURATION = "videoDur";

    /**
     * Request code between this activity and the camera app only; the caller sees REQUEST_CODE
     * instead.
     */
    private static final int REQUEST_CAPTURE = 1;
    /** Longest recording, in seconds. */
    private static final int MAX_SECONDS = 60;

    public static void launchForResult(boolean frontCamera, Activity activity) {
        Intent intent = new Intent(activity, RecorderVideoActivity.class);
        intent.putExtra(KEY_FRONT_CAMERA, frontCamera);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already has a capture in flight, and starting another would open the
        // camera a second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        if (getIntent().getBooleanExtra(KEY_FRONT_CAMERA, false)) {
            // The facing extra is only a request; a camera app may ignore it and record with the
            // back camera.
            capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        if (capture.resolveActivity(getPackageManager()) == null) {
            ToastUtils.show("没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to any other request are not this activity's to handle.
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Uri video = data == null ? null : data.getData();
        // A cancelled or failed capture, or a reply with no uri, is reported to the caller as
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && video != null) {
            Intent result = new Intent();
            result.putExtra(KEY_VIDEO_FILE, video.toString());
            result.putExtra(KEY_VIDEO_DURATION, durationOf(video));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private int durationOf(Uri video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, video);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string of milliseconds, for example "12345"
            // becomes 12345; missing metadata gives -1.
            return value == null ? -1 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            // A data source that cannot be opened or a value that does not parse also gives -1
            // rather than failing the result.
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release can only fail on a retriever that was never set up
            }
        }
    }
}
