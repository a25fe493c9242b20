/*
 * Trims a source video to a start/end percentage range on a background thread and reports the
 * result through a Callback, usually on the UI thread. configVideoOriginFilePath must run before
 * startClip, because it sets the source and derives the output path from the source's extension.
 * The volatile abort flag, set by onDestroy, makes listener callbacks still in flight return
 * early. onDestroy then deletes the thumbnail and clip files on a worker thread. Callbacks are
 * held through weak references, so the controller does not keep them reachable.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.controller;

import android.app.Activity;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.svideoedit.VideoMisc;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.storage.helper.FileHelper;

import java.lang.ref.WeakReference;
import logging.Logger2;


/**
 * 视频裁剪controller
 */
@Deprecated
public class VideoClipController {

    private static final String THUMBNAIL_FILE_EXT = "jpg";
    /**
     * onProgress compares against this with exact float equality, so only a reported value of
     * exactly 1 counts as completion.
     */
    private static final float PERCENT_OPERATE_FINISHED = 1f;
    public static final int ERROR_CODE_CLIP_FAILED = -10000;
    private static final int GET_THUMBNAIL_TRY_MAX_COUNT = 10;

    private Activity activity;
    private VideoMisc videoMisc = new VideoMisc();

    /**
     * Volatile so the write in onDestroy is seen by listener methods running on the clip worker
     * thread.
     */
    private volatile boolean abort;

    private String videoOriginFilePath;
    /**
     * Stays null until configVideoOriginFilePath finds an extension; while it is empty, startClip
     * returns without any callback.
     */
    private String clipVideoFilePath;
    private String thumbnailFilePath;

    public VideoClipController(Activity activity){
        this.activity = activity;
        // Reserved at construction, so getThumbnail's empty-path check passes without further
        // setup.
        thumbnailFilePath = FileHelper.createAppFile(activity, FileHelper.getImageFileName(null)).getAbsolutePath();
    }

    public void configVideoOriginFilePath(String videoOriginFilePath){
        this.videoOriginFilePath = videoOriginFilePath;
        // indexOf(".") > 0 rejects a path whose only dot is the first character; otherwise the
        // text after the last dot in the file name is the extension, e.g. "/a/b.mp4" gives "mp4".
        if(!EmptyUtils.textIsEmpty(videoOriginFilePath) && videoOriginFilePath.indexOf(".")>0){
            int dotIndex = videoOriginFilePath.lastIndexOf(".");
            // If the last dot sits before the last slash, ext is null and the output path is left
            // as it was; for example "/a.b/video" has its dot at index 3 and its slash at index 4.
            String ext = dotIndex > videoOriginFilePath.lastIndexOf("/") ? videoOriginFilePath.substring(dotIndex+1) : null;
            if(!EmptyUtils.textIsEmpty(ext)){
                // The output path is requested with the source's own extension.
                clipVideoFilePath = PathUtil.getMediaPath(ext);
            }
        }
    }

    public void getThumbnail(Callback callback){
        getThumbnail(callback, 0);
    }

    public void onDestroy(){
        try {
            // Set before deletion is scheduled, so late clip results are dropped rather than
            // reporting a deleted file.
            abort = true;
            RxUtils.runThread(b->{
                if(!EmptyUtils.textIsEmpty(thumbnailFilePath)){
                    FileHelper.deleteFile(CornerStone.getContext(), thumbnailFilePath);
                }
                if(!EmptyUtils.textIsEmpty(clipVideoFilePath)){
                    FileHelper.deleteFile(CornerStone.getContext(), clipVideoFilePath);
                }
            });
        } catch (Exception e) {
            Logger2.e(e, "onDestroy");
        }

    }


    public void startClip(float startPercent, float endPercent, Callback callback){
        try {
            if(EmptyUtils.textIsEmpty(videoOriginFilePath) || EmptyUtils.textIsEmpty(clipVideoFilePath)){
                return;
            }
            // A range such as (0, 0) returns silently with no callback.
            if(startPercent<=0 && endPercent<=0){
                return;
            }
            // The full range skips clipping and reports the original path synchronously on the
            // caller's thread. This check comes before the abort check, so it fires even after
            // onDestroy.
            if(startPercent==0 && endPercent==1){
                if(callback != null){
                    callback.onClipVideoSuccess(videoOriginFilePath);
                }
                return;
            }
            if(abort){
                return;
            }
            // A weak reference lets a Callback owner, such as a finished screen, be collected
            // while clipping runs.
            WeakReference<Callback> reference = null;
            if(callback != null){
                reference = new WeakReference<>(callback);
            }
            WeakReference<Callback> finalReference = reference;
            RxUtils.runThread(b->{
                videoMisc.clipTheMedia(videoOriginFilePath,
                        clipVideoFilePath,
                        startPercent,
                        endPercent,
                        new VideoMisc.IVideoStatusListener() {
                            @Override
                            public void onError(int errorCode) {
                                if(abort){
                                    return;
                                }
                                // The reference is checked before posting and again on the UI
                                // thread, because it may be cleared between the post and the run.
                                if(finalReference != null && finalReference.get() != null){
                                    RxUtils.runOnUiThread(b->{
                                        Callback callback = finalReference.get();
                                        if(callback != null){
                                            callback.onClipError(errorCode);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onProgress(float progress) {
                                if(abort){
                                    return;
                                }
                                // Intermediate progress values are ignored; only completion is
                                // forwarded, with the clip output path.
                                if(progress==PERCENT_OPERATE_FINISHED && finalReference != null && finalReference.get() != null){
                                    RxUtils.runOnUiThread(b->{
                                        Callback callback = finalReference.get();
                                        if(callback != null){
                                            callback.onClipVideoSuccess(clipVideoFilePath);
                                        }
                                    });
                                }

                            }
                        });
            });

        } catch (Exception e) {
            // Exceptions thrown while scheduling are logged and swallowed, so the caller then gets
            // no callback.
            Logger2.e(e, "startClipVideo");
        }

    }

    /**
     * No frame is extracted here. When the paths are set and abort is false,
     * onGetVideoThumbnailSuccess is called synchronously with the path reserved in the
     * constructor.
     */
    public void getThumbnail(Callback callback, int tryTimes){
        try {
            if(EmptyUtils.textIsEmpty(videoOriginFilePath) || EmptyUtils.textIsEmpty(thumbnailFilePath)){
                return;
            }
            if(abort){
                return;
            }
            WeakReference<Callback> reference = null;
            if(callback != null){
                reference = new WeakReference<>(callback);
            }
            WeakReference<Callback> finalReference = reference;

            if(finalReference != null && finalReference.get() != null){
                finalReference.get().onGetVideoThumbnailSuccess(thumbnailFilePath);
            }
        } catch (Exception e) {
            Logger2.e(e, "getThumbnail");
        }

    }

    /**
     * startClip triggers onClipError and onClipVideoSuccess, which run on the UI thread except for
     * the synchronous full-range case. getThumbnail triggers onGetVideoThumbnailSuccess on the
     * caller's thread.
     */
    public interface Callback{
        void onClipError(int code);
        void onClipVideoSuccess(String targetFilePath);
        void onGetVideoThumbnailSuccess(String targetFilePath);
        void onGetThumbnailFailed();
    }
}
