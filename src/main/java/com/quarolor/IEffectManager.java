/*
 * Declares the setters a caller uses to drive face effects: stickers, avatars, filters by name or
 * id with a separate level, skin smoothing, whitening and ruddiness, many face-shape intensities,
 * makeup from an entity, path or Uri, and engine settings such as face count, orientation, draw
 * mode and SDK logging. Every method returns void, so none hands back a result or an error code.
 */
package com.quarolor;

import android.net.Uri;

import com.quarolor.entity.MakeupEntity;
import com.quarolor.entity.Sticker;
import com.quarolor.pta.entity.AvatarPTA;

import java.util.List;
import java.util.Map;

/**
 * Ranges are stated only for whitening, ruddiness, eye enlarging, eye brightness and filter level,
 * each 0-1; the other float setters state no bounds here.
 */
public interface IEffectManager {

    /**
     * 设置贴纸
     */
    void setStickers(List<Sticker> stickers);

    /**
     * 设置Avatar
     */
    void setAvatar(AvatarPTA avatarPTA, String bundlePath, Map<String, Float> params);

    /**
     * 更新Avatar属性
     */
    void setAvatar(AvatarPTA avatarPTA);


    /**
     * Takes a string filter id, as setSLREFilter below does; both are separate from setFilterName
     * further down.
     */
    void setSLFilter(String filterId);

    void setSLREFilter(String filterId);

    /**
     * 设置美颜的磨皮程度
     */
    void setBlurLevel(float blurLevel);


    /**
     * 设置美颜的美白 0-1
     */
    void setColorLevel(float colorLevel);


    /**
     * 设置美颜的红润 0-1
     */
    void setRedLevel(float redLevel);


    //*************************美型（大眼 0-1）设置****************************************/

    // 大眼
    void setEyeEnlarging(float eyeEnlarging);

    // 亮眼（0-1）
    void setEyeBright(float level);

    // 眼睛角度
    void setIntensityEyeRotate(float intensityEyeRotate);

    // 眼距
    void setIntensityEyeSpace(float intensityEyeSpace);


    //**************************美型（瘦脸）设置****************************************

    // 瘦脸
    void setCheekThinning(float cheekThinning);

    // V脸
    void setCheekV(float cheekV);

    // 窄脸
    void setCheekNarrow(float cheekNarrow);

    // 小脸
    void setCheekSmall(float cheekSmall);

    // 嘴巴大小
    void setIntensityMouth(float intensityMouth);

    // 下巴
    void setIntensityChin(float intensityChin);


    // 美牙
    void setToothWhiten(float toothWhiten);

    // 额头
    void setIntensityForehead(float intensityForehead);

    // 鼻子
    void setIntensityNose(float intensityNose);

    // 微笑
    void setIntensitySmile(float intensitySmile);

    // 眼角
    void setIntensityCanthus(float intensityCanthus);

    // 长鼻
    void setIntensityLongNose(float intensityLongNose);

    // 人中
    void setIntensityPhiltrum(float intensityPhiltrum);

    /**
     * 设置是否显示美颜
     * 1：显示美颜
     * 0：不显示美颜
     */
    void setIsBeautyOn(int isOn);

    /**
     * 设置最大人脸识别数量
     */
    void setMaxFaces(int maxFaces);

    /**
     * orientation：相机orientation
     * frameRotation，相机采集帧绘制角度
     */
    void setOrientation(int frameRotation, int orientation);

    /**
     * 设置滤镜名称
     */
    void setFilterName(String filterName);

    /**
     * 设置滤镜程度 0-1
     */
    void setFilterLevel(float filterLevel);

    /**
     * Makeup comes from either a MakeupEntity or a path string, and its strength is set separately
     * through setMakeupIntensity.
     */
    void setMakeup(MakeupEntity entity);

    void setMakeup(String path);

    /**
     * 额外的美妆
     */
    void setExtraMakeup(Uri uri);

    void setExtraMakeup(String path);

    void setMakeupIntensity(float intensity);

    /**
     * Mode is a bare int; no constants for it are declared in this interface.
     */
    void setDrawMode(int mode);

    /**
     * 打开SDK日志
     * @param enable boolean，是否打开SDK log
     */
    void setDebug(boolean enable);


}
