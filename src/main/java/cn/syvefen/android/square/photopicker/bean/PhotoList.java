/*
 * Serializable wrapper for photo lists; each constructor fills only one of its two public fields
 * and leaves the other null.
 */
package cn.syvefen.android.square.photopicker.bean;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;
import java.util.List;

public class PhotoList implements Serializable {
    public List<Photo> list;
    public List<Photo> allPhotoList;

    public PhotoList(List<Photo> list) {
        this.list = list;
    }

    /**
     * The boolean only selects this overload; its value is not stored.
     */
    public PhotoList(List<Photo> allPhotoList, boolean allPhoto) {
        this.allPhotoList = allPhotoList;
    }

}
