/*
 * Serializable carrier for a capture coming out of the camera module on its way to a post. It
 * holds the media path and kind, the cover, tags, location, text, check-in sticker, filter and
 * materials, all as public fields.
 */
package cn.syvefen.android.lib.common.bean;

import cn.syvefen.android.lib.common.location.bean.Poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要内容来自相机模块
 */
public class CameraPublish implements Serializable {

    public String mediaPath;
    public int type;//3-照片，2-视频
    public String videoCoverUrl;
    public boolean isFromRingCamera; // 是否为Ring相机

    /**
     * 动态分类标签
     */
    public List<String> tags;

    /**
     * 地理位置
     */
    public Poi poi;
    /**
     * 当前选择的动态文案
     */
    public String postContent;

    /**
     * 打卡贴纸
     */
    public String stickerId;
    /**
     * 打卡贴纸的底图
     */
    public String stickerImgUrl;
    /**
     * 打卡标题
     */
    public String cardQuestionId;

    /**
     * Starts at -1 rather than 0 until a filter is set.
     */
    public int filterId = -1;
    public String filterImgUrl;

    /**
     * 素材信息
     */
    public ArrayList<MaterialsInfo> materialsInfos;

    /**
     * Holds a length as a long; this class fixes no unit for it.
     */
    public long dutation;
}
