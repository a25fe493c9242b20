/*
 * Serializable event carrying an original-picture flag and a photo list; neither constructor sets
 * photoList, so it stays null until assigned directly.
 */
package cn.syvefen.android.lib.photopicker.bean;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;
import java.util.List;

public class PhotoPreviewConfirmEvent implements Serializable {
    public boolean isOriginPic = false;
    public List<Photo> photoList = null;

    public PhotoPreviewConfirmEvent() {

    }

    public PhotoPreviewConfirmEvent(boolean isOriginPic) {
        this.isOriginPic = isOriginPic;
    }
}
