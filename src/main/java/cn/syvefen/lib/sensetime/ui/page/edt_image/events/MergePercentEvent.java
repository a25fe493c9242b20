/*
 * Serializable progress event for one merge, identified by publish id and input path; the
 * constructor order is publishId, percent, inputPath.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

/**
 * @desc 合成进度
 */
public class MergePercentEvent implements Serializable {
    public double percent;
    public long publishId;
    public String inputPath;
    public MergePercentEvent(long publishId, double percent, String inputPath) {
        this.publishId = publishId;
        this.percent = percent;
        this.inputPath = inputPath;
    }
}
