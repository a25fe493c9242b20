/*
 * Serializable wrapper that carries a list of photo folders in one public field, so the list can
 * be passed as a single object.
 */
package cn.syvefen.android.square.photopicker.bean;

import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

import java.io.Serializable;
import java.util.List;

public class FolderList implements Serializable {
    public List<PhotoFolder> list;

    public FolderList(List<PhotoFolder> list) {
        this.list = list;
    }

}
