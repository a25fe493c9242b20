/*
 * Runs trim and transcode jobs for the media attached to a publish draft, and reports their
 * progress and outcome through posted events and an OnMergeFinishListener. Two static lists are
 * shared by every instance. mergingPathlist holds the (publishId, inputPath) pairs still being
 * merged, and isMergingMedia and isMergingNums read it. deletePathlist holds pairs that were
 * withdrawn, and a running video job polls it on each progress callback so it can cancel itself.
 * setMergeInfo has to be called before a job starts, because every listener path calls
 * onMergeFinishListener and the video completion path reads videoInfoCash. The state and isCancel
 * fields are shared by both listener kinds on one instance, so a cancellation or failure makes the
 * next completion discard its result.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

import android.util.Log;

import androidx.annotation.NonNull;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.service.IMediaProcessTasks;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.DeletedMergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.MergeFinishEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.MergePercentEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.PublishMergeEvent;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaProcessTasks implements Serializable, IMediaProcessTasks {
    /**
     * 视频处理状态
     */
    public @interface MediaProcessState {
        /**
         * The annotation type serves here only as a holder of int constants, and state takes one
         * of these three values.
         */
        int Merging = 0;
        int Finished = 1;
        int Error = 2;

    }

    /**
     * Starts at Merging, and the listeners move it to Finished or Error. Nothing sets it back to
     * Merging, so once it is Error, later onFailed calls on this instance return early without
     * reporting.
     */
    private int state = MediaProcessState.Merging;
    /**
     * Shared by every instance and holds one entry per publishId, listing the input paths whose
     * merge was withdrawn. A running doMergeVideo job checks it on each progress callback and
     * cancels itself when its own path is listed.
     */
    public static List<DeletedMergingFile> deletePathlist = new ArrayList<>();

    private String inputPath;

    /**
     * Shared by both listener kinds on this instance. A failure or a progress-time cancellation
     * sets it, and the next onCompleted clears it and throws away its output instead of publishing
     * it.
     */
    private boolean isCancel;

    /**
     * Minimum rise in progress, in percentage points, between two MergePercentEvent posts.
     */
    private final int PercentGap = 14;

    public int getState() {
        return state;
    }

    private OnMergeFinishListener onMergeFinishListener;

    /**
     * Shared by every instance and holds the (publishId, inputPath) pairs still being merged. This
     * class only removes entries from it, on completion, cancellation or start failure.
     */
    public static List<MergingFile> mergingPathlist = new ArrayList<>();


    /**
     * 正在合并的pid
     */
    private long publishId;

    private VideoInfoCash videoInfoCash;

    private QuickVideoInfoCash quickVideoInfoCash;

    /**
     * @return true 为正在合并
     */
    public static boolean isMergingMedia(long pid, List<Attachment> attachmentList) {
        // Returns true as soon as any attachment's fileUrl matches a pending entry with the same
        // publishId, and returns false when either list is empty.
        if (!ListUtils.isEmpty(mergingPathlist) && !ListUtils.isEmpty(attachmentList)) {
            for (Attachment attachment : attachmentList) {
                for (MergingFile path : mergingPathlist) {
                    if (pid == path.getPublishId() && attachment.fileUrl.equals(path.getInputPath())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否正在合并的个数
     */
    public static int isMergingNums(long pid, List<Attachment> attachmentList) {
        if (ListUtils.isEmpty(mergingPathlist)) {
            return 0;
        }
        int nums = 0;
        // Counts matching pairs, so one attachment matched by two pending entries counts twice.
        // For example, attachments [a, b] against pending [(7,a), (7,b), (8,a)] with pid 7 give 2.
        for (Attachment attachment : attachmentList) {
            for (MergingFile path : mergingPathlist) {
                if (pid == path.getPublishId() && attachment.fileUrl.equals(path.getInputPath())) {
                    nums++;
                }
            }
        }
        return nums;
    }

    /**
     * 设置要删除的合成视频 并从合成组中移除
     */

    public static void putFileToDeleted(long publishId, String inputPath) {
        // Adds the path under the publishId's existing deletion entry if there is one, and
        // otherwise creates a new entry. The path is added even if it is already listed.
        boolean isHave = false;
        for (DeletedMergingFile deletedMergingFile : deletePathlist) {
            if (deletedMergingFile.publishId == publishId) {
                deletedMergingFile.getDeletedFileList().add(inputPath);
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            DeletedMergingFile deletedMergingFile = new DeletedMergingFile();
            deletedMergingFile.publishId = publishId;
            deletedMergingFile.getDeletedFileList().add(inputPath);
            deletePathlist.add(deletedMergingFile);
        }

        if (ListUtils.isEmpty(mergingPathlist)) {
            return;
        }
        // The removal inside the for-each is followed at once by break, so the iterator never
        // advances over the changed list. Only the first matching entry is removed.
        for (MergingFile path : mergingPathlist) {
            if (path.getPublishId() == publishId && inputPath.equals(path.getInputPath())) {
                mergingPathlist.remove(path);
                break;
            }
        }
    }

    /**
     * 取消待删除的任务，并从待合成列表中去掉
     */
    public static void deleteMergeFile(long pid, List<Attachment> attachmentList) {
        boolean isHave = false;
        for (DeletedMergingFile deletedMergingFile : deletePathlist) {
            // The purge of pid's pending merges sits inside the loop over deletePathlist. When
            // deletePathlist is empty, the first pass purges nothing and the recursive call below
            // does it.
            Iterator<MergingFile> mergingIterator = mergingPathlist.iterator();
            while (mergingIterator.hasNext()) {
                if (mergingIterator.next().getPublishId() == pid) {
                    mergingIterator.remove();
                }
            }
            if (deletedMergingFile.publishId == pid) {
                isHave = true;
                for (Attachment attachment : attachmentList) {
                    if (!deletedMergingFile.getDeletedFileList().contains(attachment.fileUrl)) {
                        deletedMergingFile.getDeletedFileList().add(attachment.fileUrl);
                    }
                }
                break;
            }
        }
        // When pid has no entry yet, an empty one is added and the method recurses once. The
        // second pass finds that entry, purges pid's pending merges and fills in the attachment
        // paths.
        if (!isHave) {
            DeletedMergingFile deletedMergingFile = new DeletedMergingFile();
            deletedMergingFile.publishId = pid;
            deletePathlist.add(deletedMergingFile);
            deleteMergeFile(pid, attachmentList);
        }
    }


    @Override
    public void doMergeVideo(@NonNull Transcoder encoder, @NonNull String inputPath,
                             @NonNull String outputPath, float startDuration, float endDuration,
                             int index, long publishId, boolean isFormRingCamera) {
        // Delegates with an empty thumbnail path, which is carried into the PublishMergeEvent.
        doMergeVideo(encoder, inputPath, outputPath, "", startDuration,
                endDuration, index, publishId, isFormRingCamera);
    }


    /**
     * 合成视频
     */
    public void doMergeVideo(Transcoder encoder, String inputPath, String outputPath, String thumbPath,
                             float startDuration, float endDuration, int index,
                             long publishId, boolean isFromRingCamera) {
        // The listener captures this call's arguments and updates shared fields of this instance.
        // Its own percent field is per job and remembers the last progress value that was posted.
        TranscodeListener transcodeListener = new TranscodeListener() {
            private double percent = 0;

            @Override
            public void onCompleted() {
                //从待合成视频列表中删除
                removeFinishVideo(publishId, inputPath);
                //进行取消检测
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers2.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .map(Long::intValue)
                        .subscribe(tick -> {
                            // This check runs 500 ms after completion, on the main thread. If
                            // isCancel is set, the output file is deleted, the flag is cleared and
                            // nothing is published.
                            if (isCancel) {
                                FileUtils.deleteFile(outputPath);
                                isCancel = false;
                                return;
                            }
                            onMergeFinishListener.onFinishMerge(publishId, inputPath);
                            state = MediaProcessState.Finished;
                            // The output is inserted into the media collection through MediaUtils
                            // only when MediaHelper.checkAndroid_Q() returns false.
                            if (!MediaHelper.checkAndroid_Q()) {
                                MediaUtils.insertVideo(outputPath);
                            }
                            PublishMergeEvent publishEvent = new PublishMergeEvent(publishId,
                                    index, outputPath, inputPath, isFromRingCamera, thumbPath);

                            // videoInfoCash must already have been set through the VideoInfoCash
                            // overload of setMergeInfo, since its filter info and materialsInfos
                            // are read here.
                            publishEvent.addFilterInfo(videoInfoCash);
                            publishEvent.setMaterialsInfos(videoInfoCash.materialsInfos);
                            MartianEvent.post(publishEvent);

                            // A second event carries only the ids and the output path, without the
                            // index, thumbnail or camera flag.
                            MartianEvent.post(new MergeFinishEvent(publishId, inputPath, outputPath));
                        });
            }

            @Override
            public void onFailed(Exception e) {
                // isCancel is raised before the duplicate check, even for a repeated failure, so a
                // later onCompleted on this instance discards its output.
                isCancel = true;
                // Only the first failure is reported. While state is Error, the toast, logs,
                // listener call and analytics event are all skipped.
                if (state == MediaProcessState.Error) {
                    return;
                }
                state = MediaProcessState.Error;
                ToastUtils.show("合成失败");
                SLogKt.SLogApi.writeClientError(100505004, "processTasks Video transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                SLogKt.SLogApi.d("sl_transcoder", "processTasks Video transcoder failed desc:" + Log.getStackTraceString(e));
                onMergeFinishListener.onFinishMerge(publishId, inputPath);
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaMergeFailed", map);
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onProcess(double percent) {

                //进行取消检测
                boolean isCancelElement = false;
                // Cancellation check that looks only at the first deletion entry for this
                // publishId. If that entry lists inputPath, the path is taken off it, the pending
                // merge is removed, and an emptied entry is dropped from deletePathlist.
                for (DeletedMergingFile deletedMergingFile : deletePathlist) {
                    if (deletedMergingFile.getPublishId() == publishId) {
                        for (String path : deletedMergingFile.getDeletedFileList()) {
                            if (path.equals(inputPath)) {
                                isCancelElement = true;
                                deletedMergingFile.getDeletedFileList().remove(path);
                                removeFinishVideo(publishId, inputPath);
                                if (deletedMergingFile.getDeletedFileList().size() == 0) {
                                    deletePathlist.remove(deletedMergingFile);
                                }
                                // Both breaks follow the removals, so neither for-each iterator
                                // advances over a list it has just changed.
                                break;
                            }
                        }
                        break;
                    }
                }
                if (isCancelElement) {
                    // Only a MediaTranscoder is stopped here. Other Transcoder types keep running,
                    // but isCancel makes their completion discard the output.
                    if (encoder instanceof MediaTranscoder) {
                        ((MediaTranscoder) encoder).cancel();
                    }
                    isCancel = true;
                    //通知修改状态
                    onMergeFinishListener.onFinishMerge(publishId, inputPath);
                    // The withdrawn job is reported to the listener and recorded as Finished, not
                    // as Error.
                    state = MediaProcessState.Finished;
                    return;
                }

                //发送进度消息
                if (this.percent == 0 || (percent - this.percent) * 100 >= PercentGap) {
                    MartianEvent.post(new MergePercentEvent(publishId, percent, inputPath));
                    if (percent * 100 > 0) {
                        this.percent = percent;
                    }
                }
            }
        };

        // Start failures are logged and reported, the file is dropped from mergingPathlist and
        // the listener is notified.
        try {
            encoder.listener(transcodeListener);
            encoder.start();
        } catch (Exception exception) {
            exception.printStackTrace();
            HashMap<String, Object> map = new HashMap<>();
            map.put("exception", Log.getStackTraceString(exception));
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaStartFailed", map);
            removeFinishVideo(publishId, inputPath);
            state = MediaProcessState.Error;
            onMergeFinishListener.onFinishMerge(publishId, inputPath);
        }
    }

    /**
     * 合成封面
     */
    @Override
    public void quickDoMergeVideo(long publishId, Transcoder transcoder, String inputPath, String outputPath, String logo, float startDuration, float endDuration) {
        // Unlike the video listener, this one has no cancellation check in onProcess and handles
        // completion at once, with no delay.
        TranscodeListener transcodeListener = new TranscodeListener() {
            private double percent = 0;

            @Override
            public void onCompleted() {
                // state becomes Finished even when the result is then discarded. A cancelled
                // completion clears isCancel and returns without removing the pending entry or
                // notifying the listener.
                state = MediaProcessState.Finished;
                if (isCancel) {
                    isCancel = false;
                    return;
                }
                //从待合成视频列表中删除
                removeFinishVideo(publishId, inputPath);
                if (!MediaHelper.checkAndroid_Q()) {
                    MediaUtils.insertVideo(outputPath);
                }
                // The logo file is deleted only after a completion that was not cancelled.
                FileUtils.deleteFile(logo);
                MartianEvent.post(new MergeFinishEvent(publishId, inputPath, outputPath));
                onMergeFinishListener.onFinishMerge(publishId, inputPath);
            }

            @Override
            public void onFailed(Exception exceptions) {
                isCancel = true;
                // As in the video listener, a repeated failure only raises isCancel and reports
                // nothing more.
                if (state == MediaProcessState.Error) {
                    return;
                }
                state = MediaProcessState.Error;
                ToastUtils.show("合成失败");
                SLogKt.SLogApi.writeClientError(100505004,
                        "Picture transcoder failed:" + (exceptions != null ? exceptions.getMessage() : "Unknown reason"));

                SLogKt.SLogApi.d("sl_transcoder",
                        "processTasks Picture transcoder failed:" + (exceptions != null ? exceptions.getMessage() : "Unknown reason"));
                onMergeFinishListener.onFinishMerge(publishId, inputPath);
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onProcess(double percent) {
                //发送进度消息
                if (this.percent == 0 || (percent - this.percent) * 100 >= PercentGap) {
                    MartianEvent.post(new MergePercentEvent(publishId, percent, inputPath));
                    if (percent * 100 > 0) {
                        this.percent = percent;
                    }
                }
            }
        };
        // A start failure here is not sent to analytics, unlike in doMergeVideo. The pending entry
        // is still removed and the listener is still told.
        try {
            transcoder.listener(transcodeListener);
            transcoder.start();
        } catch (Exception exception) {
            exception.printStackTrace();
            removeFinishVideo(publishId, inputPath);
            state = MediaProcessState.Error;
            onMergeFinishListener.onFinishMerge(publishId, inputPath);
        }
    }


    /**
     * 从待合成组中移除
     */
    private void removeFinishVideo(long publishId, String inputPath) {
        // Removes only the first entry that matches both publishId and inputPath. The break right
        // after remove keeps the for-each from touching the changed list.
        if (ListUtils.isEmpty(mergingPathlist)) {
            return;
        }
        //从待合成视频列表中删除
        for (MergingFile path : mergingPathlist) {
            if (path.getPublishId() == publishId && inputPath.equals(path.getInputPath())) {
                mergingPathlist.remove(path);
                break;
            }
        }
    }

    /**
     * Each overload sets the cache of its own kind and leaves the other cache unchanged. The
     * listener set here is called by every completion, failure and cancellation path of later
     * jobs.
     */
    public void setMergeInfo(long publishId, String inputPath,
                             VideoInfoCash videoInfoCash, OnMergeFinishListener onMergeFinishListener) {
        this.publishId = publishId;
        this.inputPath = inputPath;
        this.videoInfoCash = videoInfoCash;
        this.onMergeFinishListener = onMergeFinishListener;
    }

    public void setMergeInfo(long publishId, String inputPath,
                             QuickVideoInfoCash quickVideoInfoCash, OnMergeFinishListener onMergeFinishListener) {
        this.publishId = publishId;
        this.inputPath = inputPath;
        this.quickVideoInfoCash = quickVideoInfoCash;
        this.onMergeFinishListener = onMergeFinishListener;
    }

    /**
     * Returns the id from the last setMergeInfo call, which can differ from the publishId passed
     * to a merge call.
     */
    @Override
    public long getPublishId() {
        return publishId;
    }

    @Override
    public String getInputPath() {
        return inputPath;
    }

    @Override
    public VideoInfoCash getVideoInfoCash() {
        return videoInfoCash;
    }

    @Override
    public QuickVideoInfoCash getQuickVideoInfoCash() {
        return quickVideoInfoCash;
    }

    public void doMergeVideo(MediaTranscoder mediaTranscoder, String localPath, String outputCut,
                             float leftPercent, float rightPercent, int index, long draft_id,
                             boolean fromRingCamera) {
        // Overload that takes a MediaTranscoder and passes an empty thumbnail path.
        doMergeVideo(mediaTranscoder, localPath, outputCut, "",
                leftPercent, rightPercent, index, draft_id, fromRingCamera);
    }
}
