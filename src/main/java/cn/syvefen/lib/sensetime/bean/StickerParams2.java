/*
 * Serializable sticker record in the raw shape that the StickerParams converting constructor
 * reads: beauty stays a JSON string and the ring flag is named needRingEngine. It can be built
 * empty, from an id/image/path triple, or from a StickerResource, and otherwise relies on direct
 * field assignment.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class StickerParams2 implements Serializable {
    public String id;
    //页面展示的图片
    public String imageUrl;
    //常用染布和微调包的素材
    public String md5;
    public String nameEN;
    public String relatedTag;
    //第三方需求参数
    public String beauty;
    //需要隐藏的人脸区域
    public int faceHideType;
    public List<String> mainResourceUrlList;
    //美颜接口需要素材
    public List<String> beautyResourceUrlList;
    //染发接口需要素材
    public List<String> afterResourceUrlList;

    //微调因子
    public float blur;
    public float enlarging;
    public float eyelighting;
    public float jew;
    public float red;
    public float thinning;
    public float white;
    public String promptImgCamera;
    public String promptCamera;
    /**
     * Read by StickerParams as its isRing value.
     */
    public boolean needRingEngine;
    public List<Integer> typeList;
    public List<Integer> pictureRestrictList;
    public String musicUrl;

    public List<Integer> sceneList;

    // 本地路径(素材已下载或者相册路径)
    public String filePath;
    // 滤镜使用百分比
    public int percent;
    // 滤镜提示文案
    public String prompt;

    public String ringResourceUrl;
    //是否支持快速贴纸
    public boolean enableQuickApply;
    //快速贴纸图标
    public String quickIconUrl;

    /**
     * 广场潮音发布使用的图片路径
     */
    public String promptImgSquare;
    /**
     * 广场潮音发布成功图片路径
     */
    public String promptImgChat;

    //0：仅前置相机  1：仅后置相机  不传：前后置相机均可用
    public int cameraRestrict;
    public String promptTitleSquare;
    public String promptTitleChat;

    //规则图片
    public String promptImgRule;
    //规则标题
    public String ruleTitle;
    //规则描述
    public String ruleDescribe;

    //是否自动旋转   true：自动旋转
    public Boolean enableAutoRotation;
    //是否有美妆
    public boolean enableBeauty;
    //用于记录在集合中的索引
    public int index = -1;

    /**
     * Transient, so Java serialization drops it and Gson skips it by default. After deserializing
     * it is false again and has to be recomputed.
     */
    public transient boolean hasAllResourcesDownload;

    /**
     * 0：静态贴纸
     * 1：ar vr等动态贴纸
     */
    public int type;

    public StickerParams2(String id, String imageUrl, String filePath) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.filePath = filePath;
    }

    public StickerParams2() {

    }


    /**
     * Fills only id and the main resource list, while the StickerParams constructor taking the
     * same argument also copies imageUrl, sceneList and typeList. getId() must be non-null, and
     * the list is immutable.
     */
    public StickerParams2(@NonNull StickerResource good) {
        id = good.getId().toString();
        mainResourceUrlList = Collections.singletonList(good.getSourceUrl());
    }

    /**
     * Prints only the resource URL lists and musicUrl.
     */
    @Override
    public String toString() {
        return "StickerParams{" +
                "afterResourceUrlList=" + afterResourceUrlList +
                ", beautyResourceUrlList=" + beautyResourceUrlList +
                ", mainResourceUrlList=" + mainResourceUrlList +
                ", musicUrl='" + musicUrl + '\'' +
                '}';
    }
}
