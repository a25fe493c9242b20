/*
 * Serializable event for a finished merge, carrying the publish id and input path that identify
 * the job plus the produced output path.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

/**
 * @desc 合成完成事件
 */
public class MergeFinishEvent implements Serializable {
    public long publishId;
    public String inputPath;
    public String outputPath;
    public MergeFinishEvent(long publishId, String inputPath, String outputPath) {
        this.publishId = publishId;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }
}
