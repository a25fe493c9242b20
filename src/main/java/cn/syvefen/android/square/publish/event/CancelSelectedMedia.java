/*
 * Serializable event that carries one Photo, the media whose selection on the publish page is
 * cancelled.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;

/**
 * 发帖页选择的媒体取消选中
 */
public class CancelSelectedMedia implements  Serializable{
    public Photo photo;
    public  CancelSelectedMedia(Photo photo){
        this.photo = photo;
    }
}
