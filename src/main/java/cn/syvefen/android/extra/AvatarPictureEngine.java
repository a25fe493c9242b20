/*
 * Prepares and runs one offscreen render job for avatar pictures. Callers set input paths,
 * outputs, actions, camera configs, avatar data and a progress callback, then call compose.
 * compose decodes every input into a bitmap, reads the EXIF rotation of the first input, derives
 * an output size from the first bitmap and hands everything to an AvatarPictureRecorder, whose
 * start renders on the calling thread. cancel and isCancel forward to that recorder, and release
 * frees it and recycles the decoded bitmaps.
 */
package cn.syvefen.android.extra;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.avatar.attribute.CameraConfig;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 头像图片 - 离屏渲染
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AvatarPictureEngine {

    /**
     * Caps the output height in both branches of outputResolution.
     */
    private static final int MAX_OUTPUT_WIDTH = 1920;
    private static final int MAX_OUTPUT_HEIGHT = 1080;
    private static final double PROGRESS_UNKNOWN = -1;
    private static final long PROGRESS_INTERVAL_STEPS = 10;

    private Context context;
    private List<String> inputPaths;
    private Uri imageUri;
    private FileDescriptor inputFd;
    private List<String> outputPaths;
    private String outputPath;
    private List<String> actions;
    private List<CameraConfig> cameraConfigs;
    private AvatarPTA avatarPTA;

    private AvatarPictureRecorder.ProgressCallback progressCallback;

    /**
     * Created anew by each compose and kept so that cancel, isCancel and release can reach it.
     */
    private AvatarPictureRecorder recorder;
    private List<Bitmap> imageBitmaps;

    public void cancel() {
        if (recorder != null) {
            recorder.cancel();
        }
    }

    /**
     * Does nothing when no input paths were set; otherwise it returns only after the recorder's
     * render loop has ended.
     */
    void compose() {
        if (inputPaths == null) {
            return;
        }

        // Bitmaps from an earlier compose are recycled first, so their pixel memory is freed
        // before decoding again.
        if (imageBitmaps != null) {
            for (Bitmap b : imageBitmaps) {
                b.recycle();
            }
            imageBitmaps = null;
        }

        int degree = 0;
        if (inputPaths != null) {
            imageBitmaps = new ArrayList<>(inputPaths.size());
            for (String path : inputPaths) {
                imageBitmaps.add(BitmapFactory.decodeFile(path));
            }
            // Only the first file's orientation is read, and that one rotation is passed on for
            // every image.
            degree = getPictureDegree(inputPaths.get(0));
        }

        if (imageBitmaps == null) {
            throw new IllegalArgumentException("input bitmap is null");
        }
        // The first bitmap alone sets the output size; the other inputs are not checked against
        // it.
        int width = imageBitmaps.get(0).getWidth();
        int height = imageBitmaps.get(0).getHeight();

        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("input bitmap is bad");
        }

        Size outputResolution = outputResolution(width, height, degree);

        try {
            recorder = new AvatarPictureRecorder(outputResolution);
            recorder.setImages(imageBitmaps);
            recorder.setRotation(degree);
            recorder.setAvatarPTA(avatarPTA);
            recorder.setActions(actions);
            recorder.setOutputPaths(outputPaths);
            recorder.setCameraConfigs(cameraConfigs);
            recorder.setProgressCallback(progressCallback);

            recorder.start();

        } catch (Exception e) {
            // Any failure while building or running the recorder is logged with an error code and
            // rethrown wrapped in a RuntimeException that keeps the cause.
            SLogKt.SLogApi.writeClientError(100505005, "PictureEngine MediaMuxer creation failed:" + e.getMessage());
            SLogKt.SLogApi.d("sl_transcoder", "MediaMuxer creation failed:" + e.getMessage());
            throw new RuntimeException("MediaMuxer creation failed", e);
        }
    }

    /**
     * Reads the file's EXIF orientation tag and maps the three pure rotations to 90, 180 or 270. A
     * missing tag, any other orientation value such as a mirrored one, or an IOException gives 0.
     */
    public static int getPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static int getPictureDegree2(InputStream path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Derives the output size, swapping width and height for 90 or 270 degrees so the size matches
     * the upright picture.
     */
    private static Size outputResolution(int w, int h, int degree) {
        Size outputSize = new Size(w, h);
        if (degree == 90 || degree == 270) {
            // Rotated example: a 4000x3000 input gives hReal = 1920 / (4000 / 3000) = 1440, so the
            // output is 1440x1920 after getEven. At or below 1920 wide, the swapped size is used
            // as it is, after getEven.
            if (w > MAX_OUTPUT_WIDTH) {
                int wReal = MAX_OUTPUT_WIDTH;
                int hReal = (int) (wReal / (w / (h * 1.0f)));
                outputSize = new Size(MediaFormatWrap.getEven(hReal), MediaFormatWrap.getEven(wReal));
            } else {
                outputSize = new Size(MediaFormatWrap.getEven(h), MediaFormatWrap.getEven(w));
            }
        } else {
            // Unrotated example: 3000x4000 gives wReal = 1920 / (4000 / 3000) = 1440 and an output
            // of 1440x1920. When the height is 1920 or less, the input size is returned unchanged,
            // without getEven.
            if (h > MAX_OUTPUT_WIDTH) {
                int hReal = MAX_OUTPUT_WIDTH;
                int wReal = (int) (hReal / (h / (w * 1.0f)));
                outputSize = new Size(MediaFormatWrap.getEven(wReal), MediaFormatWrap.getEven(hReal));
            }
        }
        return outputSize;
    }

    public boolean isCancel() {
        return recorder != null && recorder.isCancel();
    }

    /**
     * The recorder is released before the bitmaps it drew from are recycled; null or already
     * recycled bitmaps are skipped.
     */
    void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (imageBitmaps != null) {
            for (Bitmap b : imageBitmaps) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    void setAvatarPTA(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
    }

    void setCameraConfigs(List<CameraConfig> cameraConfigs) {
        this.cameraConfigs = cameraConfigs;
    }

    void setContext(Context context) {
        this.context = context;
    }

    void setInputFd(FileDescriptor fd) {
        inputFd = fd;
    }

    void setInputPaths(List<String> paths) {
        inputPaths = paths;
    }

    void setInputUri(Uri uri) {
        imageUri = uri;
    }

    void setOutputPath(String path) {
        outputPath = path;
    }

    void setOutputPaths(List<String> paths) {
        outputPaths = paths;
    }

    void setProgressCallback(AvatarPictureRecorder.ProgressCallback callback) {
        progressCallback = callback;
    }
}
