/*
 * Serializable event reporting a failed merge, keyed by the publish id and input path of that
 * merge.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

/**
 * @desc 视频合成失败
 */
public class MergeErrorEvent implements Serializable {
    public long publishId;
    public String inputPath;
    public MergeErrorEvent(long publishId, String inputPath) {
        this.publishId = publishId;
        this.inputPath = inputPath;
    }
}
