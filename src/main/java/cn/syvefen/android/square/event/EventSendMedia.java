/*
 * Carries media in one of two shapes: a type code with a Uri list and edit flag, or a Photo list
 * with an isOrigin flag. Each constructor fills only its own fields and leaves the rest null, zero
 * or false, so receivers should check which list is non-null.
 */
package cn.syvefen.android.square.event;

import android.net.Uri;

import cn.syvefen.android.lib.common.bean.Photo;

import java.util.List;

public class EventSendMedia {
    public int type;
    public List<Uri> uriList;
    public List<Photo> selectPhotos;
    public boolean isFlush;
    public boolean isEdit;
    public boolean isOrigin;
    /**
     * Only the four-argument Photo constructor sets this; the other two leave it false.
     */
    public boolean isFromChatRoom = false;

    public EventSendMedia(int type, List<Uri> uriList, boolean isFlush, boolean isEdit) {
        this.type = type;
        this.uriList = uriList;
        this.isEdit = isEdit;
        this.isFlush = isFlush;
    }

    public EventSendMedia(List<Photo> selectPhotos, boolean isFlush, boolean isOrigin) {
        this.selectPhotos = selectPhotos;
        this.isFlush = isFlush;
        this.isOrigin = isOrigin;
    }

    public EventSendMedia(List<Photo> selectPhotos, boolean isFlush, boolean isOrigin,boolean isFromChatRoom) {
        this.selectPhotos = selectPhotos;
        this.isFlush = isFlush;
        this.isOrigin = isOrigin;
        this.isFromChatRoom = isFromChatRoom;
    }
}
