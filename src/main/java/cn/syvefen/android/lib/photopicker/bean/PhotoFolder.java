/*
 * Serializable holder for one album folder: its directory path, name, photo list and a selected
 * flag, readable through the public fields or the matching getters and setters.
 */
package cn.syvefen.android.lib.photopicker.bean;

import cn.syvefen.android.lib.common.bean.Photo;

import java.io.Serializable;
import java.util.List;

/**
 * 相册文件夹目录
 */

public class PhotoFolder implements Serializable {

    public String dirPath;
    public String name;
    /**
     * Serializing a folder also writes this list, so the list and each Photo in it must be
     * serializable, or writing throws NotSerializableException.
     */
    public List<Photo> photoList;
    public boolean isSelected;

    public String getDirPath() {
        return dirPath;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }
}
