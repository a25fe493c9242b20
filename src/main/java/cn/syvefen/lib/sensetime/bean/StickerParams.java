/*
 * Serializable sticker description passed between screens. It can be built empty, from an
 * id/image/path triple, from a StickerParams2 record or from a StickerResource. The StickerParams2
 * path copies only a subset of fields and turns that record's JSON beauty string into a
 * StickerBeauty through jsonToEntity. The StickerResource path fills just the id, image, scene and
 * type lists and one main resource URL. Every other field keeps its Java default unless it is
 * assigned directly.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class StickerParams implements Serializable {
    public String id;
    //页面展示的图片
    public String imageUrl;
    //常用染布和微调包的素材
    public String md5;
    public String nameEN;
    public String relatedTag;
    //第三方需求参数
    public StickerBeauty beauty;
    //需要隐藏的人脸区域
    public int faceHideType;
    public List<String> mainResourceUrlList;
    //美颜接口需要素材
    public List<String> beautyResourceUrlList;
    //染发接口需要素材
    public List<String> afterResourceUrlList;
    /**
     * 1: 素材铃声
     * 2:广场动态底图
     */
    public int bizType;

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
     * 是否需要录音
     */
    public boolean isRing;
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
    public int showUpdate;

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
    public Boolean enableAutoRotation = true;
    //是否有美妆
    public boolean enableBeauty;
    //用于记录在集合中的索引
    public int index = -1;

    public boolean isExist;

    public int type;

    public int subTypeId;

    public StickerParams(String id, String imageUrl, String filePath) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.filePath = filePath;
    }

    public StickerParams() {

    }

    /**
     * The lists are assigned, not copied, so this object and the source share them. needRingEngine
     * maps onto isRing, and beauty ends up null when the source string is null or fails to parse.
     */
    public StickerParams(@NonNull StickerParams2 good) {
        id = good.id;
        imageUrl = good.imageUrl;
        faceHideType = good.faceHideType;
        sceneList = good.sceneList;
        type = good.type;
        typeList = good.typeList;
        enableBeauty = good.enableBeauty;
        cameraRestrict = good.cameraRestrict;
        isRing = good.needRingEngine;
        mainResourceUrlList = good.mainResourceUrlList;
        beauty = jsonToEntity(good.beauty, StickerBeauty.class);
    }

    /**
     * getId() must return non-null, or the toString call throws. The main resource list is a
     * single-element immutable list, so adding to it or removing from it later throws
     * UnsupportedOperationException.
     */
    public StickerParams(@NonNull StickerResource good) {
        id = good.getId().toString();
        imageUrl = good.imageUrl;
        sceneList = good.sceneList;
        typeList = good.typeList;
        mainResourceUrlList = Collections.singletonList(good.getSourceUrl());
    }

    /**
     * Parses jsonStr into clazz with a new Gson instance. A null class, a null string or any parse
     * exception gives null instead of throwing, so callers must null-check the result.
     */
    public static <T> T jsonToEntity(String jsonStr, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prints only the three resource URL lists and musicUrl, leaving out id and every other field.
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
