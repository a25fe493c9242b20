/*
 * Serializable holder for a video merge job's arguments, plus its filter and sticker details.
 * MediaProcessTasks stores it through setMergeInfo. When a merge completes, it passes the holder
 * to PublishMergeEvent.addFilterInfo and reads materialsInfos for the same event.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoInfoCash implements Serializable {
    public long publishId;
    public MediaTranscoder encoder;
    public String inputPath;
    public float startDuration;
    public float endDuration;
    public String outputPath;
    /**
     * The constructor does not set the sticker and filter fields, so they keep their default
     * values until they are assigned directly.
     */
    public String stickerImgUrl;
    public String stickerId;
    public int filterId;
    public String filterImgUrl;
    public int index;
    /**
     * Handed to the PublishMergeEvent as it is when a video merge completes.
     */
    public ArrayList<MaterialsInfo> materialsInfos;


    public VideoInfoCash(MediaTranscoder encoder, String inputPath, String outputPath, float startDuration, float endDuration, int index, long publishId, ArrayList<MaterialsInfo> materialsInfos) {
        this.encoder = encoder;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startDuration = startDuration;
        this.endDuration = endDuration;
        this.index = index;
        this.publishId = publishId;
        this.materialsInfos = materialsInfos;
    }
}
