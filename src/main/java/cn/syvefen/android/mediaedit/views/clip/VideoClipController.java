/*
 * Extracts ten evenly spaced frames from a video path or content URI on a background thread and
 * posts the collected bitmaps to a callback through LightExecutor's main executor. The callback is
 * held only weakly, so it is skipped if it has been collected by the time the frames are ready.
 * The frames accumulate in one list that is also handed to the callback. onDestroy sets the abort
 * flag, recycles and clears that list on a background thread, and drops the context.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import logging.Logger2;


public class VideoClipController {

    public interface Callback {
        void onGetVideoThumbnailSuccess(List<Bitmap> thumbs);
        void onGetThumbnailFailed();
    }

    /**
     * Requested frame size: 78 dp high, and half the screen width less 60 dp wide, computed once
     * when the class loads.
     */
    private static final int THUMB_HEIGHT = Dp2pxUtils.dip2px(78.0F);

    private static final int THUMB_WIDTH = (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(60.0F)) / 2;
    private final List<Bitmap> thumbs = new ArrayList<>(10);

    /**
     * Volatile so that a destroy on one thread is seen by later getThumbnail calls; it is checked
     * only before the work starts, not inside the frame loop.
     */
    private volatile boolean abort;
    private Context attachContext;
    private String videoOriginFilePath ;

    public static final int ERROR_CODE_CLIP_FAILED = -10000;
    private static final int GET_THUMBNAIL_TRY_MAX_COUNT = 10;

    private static final String THUMBNAIL_FILE_EXT = "jpg";
    private static final float PERCENT_OPERATE_FINISHED = 1f;


    public VideoClipController(Context context, String originVideoFilePath) {
        attachContext = context;
        videoOriginFilePath = originVideoFilePath;
    }

    public void getThumbnail(long videoDuration, final Callback callback) {
        getThumbnail(videoDuration, callback, 0);
    }

    public void onDestroy() {
        try {
            abort = true;
            // Bitmaps are recycled on a background thread and the context is cleared right after
            // the task is handed off.
            RxUtils.runThread(b -> {
                if (!ListUtils.isEmpty(thumbs)) {
                    for (Bitmap thumb : thumbs) {
                        if (thumb != null && !thumb.isRecycled()) {
                            thumb.recycle();
                        }
                    }
                    thumbs.clear();
                }
            });
        } catch (Exception e) {
            Logger2.e(e, "onDestroy");
        }
        attachContext = null;
    }


    /**
     * Each call appends ten more frames to the same list, which is never cleared here, so two
     * calls leave twenty bitmaps in it.
     */
    public void getThumbnail(long videoDuration, final Callback callback, int sign) {
        try {
            if (EmptyUtils.textIsEmpty(videoOriginFilePath)) {
                return;
            }

            if (abort){
                return;
            }
            WeakReference reference = null;
            // Holding the callback weakly lets it be collected while frames are still being
            // decoded.
            if (callback != null) {
                reference = new WeakReference(callback);
            }
            WeakReference finalReference = reference;
            RxUtils.runThread(b -> {
                Bitmap thumbImage;
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                // Content URIs on Android Q and later go through the context-based data source;
                // other strings are used as file paths.
                if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(videoOriginFilePath)) {
                    mediaMetadataRetriever.setDataSource(attachContext, Uri.parse(videoOriginFilePath));
                }else {
                    mediaMetadataRetriever.setDataSource(videoOriginFilePath);
                }

                for (int i = 0; i < 10; i++) {
                    // Division happens before multiplication, so a duration of 10005 gives a step
                    // of 1000 and frames at 0, 1000, ..., 9000, and the remainder is never
                    // reached.
                    long frameTime = videoDuration / 10 * i;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        // OPTION_CLOSEST_SYNC picks the nearest sync frame, so neighbouring
                        // positions in a short video can return the same image.
                        thumbImage = mediaMetadataRetriever.getScaledFrameAtTime(frameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, THUMB_WIDTH, THUMB_HEIGHT); //缩放到指定的大小
                    } else {
                        thumbImage = mediaMetadataRetriever.getFrameAtTime(frameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (!thumbImage.isRecycled()) {
                            thumbImage.reconfigure(THUMB_WIDTH, THUMB_HEIGHT, Bitmap.Config.ARGB_8888);
                        }
                    }
                    thumbs.add(thumbImage);
                }

                // The callback receives the shared list itself, which onDestroy later recycles and
                // clears.
                LightExecutor.getMAIN_EXECUTOR().execute(() -> {
                    if (finalReference != null && finalReference.get() != null) {
                        ((Callback) finalReference.get()).onGetVideoThumbnailSuccess(thumbs);
                    }
                });
            });

        } catch (Exception e) {
            // Only exceptions thrown before the background task is handed off are caught here.
            Logger2.e(e, "getThumbnail");
       }
    }
}
