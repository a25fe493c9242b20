/*
 * Serializable event requesting a publish-time merge of one media item, identified by publishId
 * and its index, with its new and old paths. The constructors fill the identity fields.
 * addFilterInfo copies the sticker and filter choices from a VideoInfoCash, and setMaterialsInfos
 * attaches the material list. Those parts stay empty until the caller applies them.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 发布进行合成的事件(贴纸、滤镜)
 */
public class PublishMergeEvent implements Serializable  {
    public int index;
    public String path;
    public String oldPath;
    public long publishId;
    public boolean isFromRingCamera;
    public String videoCoverUrl;

    //视频编辑信息（贴纸、滤镜等）
    public String stickerId;
    public String stickerImgUrl;
    /**
     * -1 marks no filter and stays unless addFilterInfo copies another value.
     */
    public int filterId = -1;
    public String filterImgUrl;
    public ArrayList<MaterialsInfo> materialsInfos;

    public void addFilterInfo(VideoInfoCash videoInfoCash) {
        // A null cache returns at once, leaving the sticker and filter fields unchanged, including
        // filterId at -1.
        if (videoInfoCash == null) {
            return;
        }
        this.stickerId = videoInfoCash.stickerId;
        this.stickerImgUrl = videoInfoCash.stickerImgUrl;
        this.filterId = videoInfoCash.filterId;
        this.filterImgUrl = videoInfoCash.filterImgUrl;
    }

    public void setMaterialsInfos(ArrayList<MaterialsInfo> materialsInfos) {
        this.materialsInfos = materialsInfos;
    }

    public PublishMergeEvent(long publishId, int index, String path, String oldPath, boolean isFromRingCamera) {
        this.index = index;
        this.path = path;
        this.oldPath = oldPath;
        this.publishId = publishId;
        this.isFromRingCamera = isFromRingCamera;
    }

    /**
     * Same as the five-argument constructor plus videoCoverUrl, which the other constructor leaves
     * null.
     */
    public PublishMergeEvent(long publishId, int index, String path, String oldPath, boolean isFromRingCamera, String videoCoverUrl) {
        this.index = index;
        this.path = path;
        this.oldPath = oldPath;
        this.publishId = publishId;
        this.isFromRingCamera = isFromRingCamera;
        this.videoCoverUrl = videoCoverUrl;
    }
}
