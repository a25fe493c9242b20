/*
 * Wraps a PublishUploadTask; because it is Serializable, serializing it also needs the task's
 * class to be serializable.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.square.task.PublishUploadTask;

import java.io.Serializable;

public class MergingPublishEvent implements Serializable{
    public PublishUploadTask publishUploadTask;

    public MergingPublishEvent(PublishUploadTask publishUploadTask) {
        this.publishUploadTask = publishUploadTask;
    }
}
