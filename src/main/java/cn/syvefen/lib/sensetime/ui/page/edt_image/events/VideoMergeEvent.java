/*
 * Serializable event describing one video merge job. The constructor sets the index, paths, origin
 * and material list. The brush, sticker, filter, voice, word and mosaic options are public fields
 * the sender assigns afterwards.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 视频编辑--合成视频事件
 */
public class VideoMergeEvent implements Serializable {
    public int index;
    public String inputPath;
    public String outputPath;

    //视频编辑信息（贴纸、滤镜等）
    public boolean isBrush;
    public String stickerId;
    public String stickerImgUrl;
    /**
     * Defaults to -1 when the sender assigns no filter.
     */
    public int filterId = -1;
    public String filterImgUrl;
    public String voiceChangerId;
    public String wordId;
    public boolean hasMosaic;
    public boolean isFromRingCamera;

    public String ringStickerId, aIFilterId;//ring相机专属

    public ArrayList<MaterialsInfo> materialsInfos; //多贴纸

    public VideoMergeEvent(int index, String inputPath, String outputPath, boolean isFromRingCamera, ArrayList<MaterialsInfo> materialsInfos) {
        this.index = index;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.isFromRingCamera = isFromRingCamera;
        this.materialsInfos = materialsInfos;
    }
}
