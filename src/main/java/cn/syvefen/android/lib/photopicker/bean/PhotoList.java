/*
 * Wraps a photo list in one of two fields, chosen by which constructor is called.
 */
package cn.syvefen.android.lib.photopicker.bean;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;
import java.util.List;

/**
 * 照片数据
 */

public class PhotoList implements Serializable {

    public List<Photo> list;

    public List<Photo> allPhotoList;

    public PhotoList(List<Photo> list) {
        this.list = list;
    }

    /**
     * The boolean is not read; this form always fills allPhotoList and leaves list null.
     */
    public PhotoList(List<Photo> photoList, boolean isAllPhoto) {
        this.allPhotoList = photoList;
    }
}
