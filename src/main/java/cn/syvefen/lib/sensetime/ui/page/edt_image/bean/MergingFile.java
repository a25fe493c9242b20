/*
 * Immutable serializable pairing of a publish id with the input path being merged; the constructor
 * takes publishId first, then inputPath.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.bean;

import java.io.Serializable;

/**
 * @desc 合成文件
 */
public class MergingFile implements Serializable {
    private String inputPath;
    private long publishId;

    public MergingFile(long publishId, String inputPath) {
        this.inputPath = inputPath;
        this.publishId = publishId;
    }

    public String getInputPath() {
        return inputPath;
    }

    public long getPublishId() {
        return publishId;
    }
}
