/*
 * Holds one process-wide set of upload tasks, media-processing tasks and failed uploads. The
 * failed list is kept as JSON under KEY_FAIL_TASK through SPUtils. getFailTasks replaces the
 * in-memory failTasks with a fresh copy from storage, and addFailTask calls it before appending.
 * removeFailTask works on whichever list was loaded last, so a load should come first.
 * sceduleMergeTasks picks which media-processing tasks to run for a publish id and passes each one
 * to excuteMerge.
 */
package cn.syvefen.android.square.task;

import android.text.TextUtils;

import cn.syvefen.android.square.service.IMediaProcessTasks;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublishUploadManager {
    /**
     * Result codes for a post: Success is 0 and Failed is 1.
     */
    public @interface PostPublicState {
        int Success = 0;
        int Failed = 1;
    }

    private final static String KEY_FAIL_TASK = "publish_upload_fail_task";

    public final static int MAXPOSTS = 5;

    private static PublishUploadManager instance;

    private List<PublishUploadTask> uploadTasks = new ArrayList<>();
    private List<IMediaProcessTasks> mediaProcessTasks = new ArrayList<>();
    private List<PublishUploadTask> failTasks = new ArrayList<>();

    /**
     * Creates the instance on the first call. The null check is repeated inside the class lock so
     * that threads racing on that first call create only one.
     */
    public static PublishUploadManager getInstance() {
        if (instance == null) {
            synchronized (PublishUploadManager.class) {
                if (instance == null) {
                    instance = new PublishUploadManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    private void saveFailTasks() {
        // An empty list removes the key instead of storing "[]", so the next getFailTasks starts
        // from a new empty list.
        if (failTasks.isEmpty()) {
            SPUtils.remove(KEY_FAIL_TASK);
        } else {
            String json = new Gson().toJson(failTasks);
            SPUtils.put(KEY_FAIL_TASK, json);
        }
    }

    public void addFailTask(PublishUploadTask cachePost) {
        if (cachePost == null) {
            return;
        }
        // Storage is reloaded first, so duplicates are checked against the persisted set using
        // equals, which compares id and publishId. A duplicate returns without saving.
        for (PublishUploadTask task : getFailTasks()) {
            if (task == null) {
                continue;
            }
            if (task.equals(cachePost)) {
                return;
            }
        }
        failTasks.add(cachePost);
        saveFailTasks();
    }

    public void excuteMerge(IMediaProcessTasks morentask) {
        // A full VideoInfoCash takes priority and is merged with false as the last argument. The
        // quick path runs only when that is absent, and nothing runs if both are null.
        VideoInfoCash infoCash = morentask.getVideoInfoCash();
        if (infoCash != null) {
            morentask.doMergeVideo(infoCash.encoder, infoCash.inputPath, infoCash.outputPath, infoCash.startDuration,
                    infoCash.endDuration, infoCash.index, infoCash.publishId, false);
        } else {
            QuickVideoInfoCash qvInfoCash = morentask.getQuickVideoInfoCash();
            if (qvInfoCash != null) {
                morentask.quickDoMergeVideo(qvInfoCash.publishId, qvInfoCash.encoder, qvInfoCash.inputPath, qvInfoCash.outputPath,
                        qvInfoCash.logo, qvInfoCash.startDuration,
                        qvInfoCash.endDuration);
            }
        }
    }

    public List<PublishUploadTask> getFailTasks() {
        // Each call discards the current in-memory list. When storage is empty it starts a new
        // list, and otherwise it strips null entries that the JSON may deserialize into.
        String json = SPUtils.getString(KEY_FAIL_TASK);
        if (TextUtils.isEmpty(json)) {
            failTasks = new ArrayList<>();
        } else {

            failTasks = new Gson().fromJson(json, new TypeToken<List<PublishUploadTask>>() {
            }.getType());
            if (!ListUtils.isEmpty(failTasks)) {
                Iterator<PublishUploadTask> it = failTasks.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        if (it.next() == null) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return failTasks;
    }

    public List<IMediaProcessTasks> getMediaProcessTasks() {
        return mediaProcessTasks;
    }

    public List<PublishUploadTask> getTasksList() {
        return uploadTasks;
    }

    /**
     * Removal uses equals on the list loaded last, and the result is saved even when nothing
     * matched.
     */
    public void removeFailTask(PublishUploadTask cachePost) {
        if (cachePost != null) {
            failTasks.remove(cachePost);
            saveFailTasks();
        }
    }

    /**
     * Every task with this publishId whose input path differs from inputPath is merged. If none
     * qualifies, the first task is merged whatever its id. With tasks (7,"a") and (7,"b"), a call
     * with (7,"a") merges only "b", and a call with (9,"x") merges the first. inputPath must be
     * non-null whenever an id matches.
     */
    public void sceduleMergeTasks(long publishId, String inputPath) {
        if (mediaProcessTasks.size() == 0) {
            return;
        }
        boolean flags = false;
        for (IMediaProcessTasks task : mediaProcessTasks) {
            if (publishId == task.getPublishId()) {
                if (!inputPath.equals(task.getInputPath())) {
                    flags = true;
                    excuteMerge(task);
                }
            }
        }

        if (!flags) {
            excuteMerge(mediaProcessTasks.get(0));
        }

    }

}
