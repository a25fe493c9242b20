/*
 * Serializable event that carries the list of Photo media for the posted-state page.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;
import java.util.List;

/**
 * 操作：已发状态页媒体事件
 */
public class MediaPostListEvent implements Serializable {
    public List<Photo> list;

    public MediaPostListEvent(List<Photo> list) {
        this.list = list;
    }

}
