/*
 * Serializable holder for the arguments of a quick cover merge: the transcoder, the source and
 * output paths, a logo file and the trim range. MediaProcessTasks stores it through setMergeInfo
 * and returns it from getQuickVideoInfoCash.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import java.io.Serializable;

public class QuickVideoInfoCash implements Serializable {
    public long publishId;
    public Transcoder encoder;
    public String inputPath;
    public String outputPath;
    public String logo;
    public float startDuration;
    public float endDuration;

    /**
     * publishId comes first in the parameters but is assigned last.
     */
    public QuickVideoInfoCash(long publishId, Transcoder encoder, String inputPath, String outputPath, String logo, float startDuration, float endDuration) {
        this.encoder = encoder;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.logo = logo;
        this.startDuration = startDuration;
        this.endDuration = endDuration;
        this.publishId = publishId;
    }
}
