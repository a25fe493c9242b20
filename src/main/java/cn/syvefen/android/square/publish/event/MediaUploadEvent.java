/*
 * Serializable event that wraps a PublishUploadTask. Its simpleTask flag is set only by the
 * two-argument constructor.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.square.task.PublishUploadTask;

import java.io.Serializable;

/**
 * 操作：媒体上传事件
 */
public class MediaUploadEvent implements Serializable {
    public PublishUploadTask publishUploadTask;
    public boolean simpleTask;
    /**
     * With this constructor simpleTask defaults to false.
     */
    public MediaUploadEvent(PublishUploadTask publishUploadTask) {
        this.publishUploadTask = publishUploadTask;
    }
    public MediaUploadEvent(PublishUploadTask publishUploadTask, boolean simpleTask) {
        this.publishUploadTask = publishUploadTask;
        this.simpleTask = simpleTask;
    }
}
