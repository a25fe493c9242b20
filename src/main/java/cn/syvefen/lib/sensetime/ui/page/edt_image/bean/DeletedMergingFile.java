/*
 * Serializable record of the file paths deleted while the publish identified by publishId is still
 * merging.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 删除合成中文件
 */
public class DeletedMergingFile implements Serializable {
    public List<String> deletedFileList = new ArrayList<>();
    public long publishId;

    public List<String> getDeletedFileList() {
        // A null list yields a fresh empty list that is not stored, so adding to it leaves the
        // field unchanged.
        return deletedFileList == null ? new ArrayList<>() : deletedFileList;
    }

    public long getPublishId() {
        return publishId;
    }
}
