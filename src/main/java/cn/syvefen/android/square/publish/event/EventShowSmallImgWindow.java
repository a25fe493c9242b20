/*
 * Event that asks to show or hide the small image window. It has flags for the default position
 * and for album origin, plus an optional Photo list.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.lib.common.bean.Photo;

import java.util.List;

/**
 * 操作：显示小窗图片
 */
public class EventShowSmallImgWindow {
    public boolean show;
    public boolean isDefaultPositon;
    public boolean fromAlbum;
    public List<Photo> photos;

    public EventShowSmallImgWindow(boolean show, boolean isDefaultPositon) {
        this.show = show;
        this.isDefaultPositon = isDefaultPositon;
    }

    public EventShowSmallImgWindow(boolean show, boolean isDefaultPositon,boolean fromAlbum) {
        this.show = show;
        this.fromAlbum = fromAlbum;
        this.isDefaultPositon = isDefaultPositon;
    }

    /**
     * fromAlbum stays false here, because only the three-flag constructor sets it. That
     * constructor in turn leaves photos null.
     */
    public EventShowSmallImgWindow(boolean show, boolean isDefaultPositon, List<Photo> photos) {
        this.show = show;
        this.isDefaultPositon = isDefaultPositon;
        this.photos = photos;
    }
}
