/*
 * Serializable event that pairs a PublishUploadTask with an integer state code for the
 * posted-state page.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.square.task.PublishUploadTask;

import java.io.Serializable;

/**
 * 操作：已发状态页，关闭网络页
 */
public class MediaPostState implements Serializable {
    public PublishUploadTask publishUploadTask;
    public int state;
    public MediaPostState(PublishUploadTask publishUploadTask, int state){
        this.publishUploadTask = publishUploadTask;
        this.state = state;
    }
}
