/*
 * One sticker resource entry, held in RemoteStickerType.sources. It carries URLs, visibility,
 * restriction and ordering codes, and a StickerExt with the sticker details. The name comes from
 * the inherited getName().
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

@Keep
public class RemoteStickerParams extends BaseResourcesBody {

    public int groupId;
    public int type;
    public String nameEn;
    public String imageUrl;
    public String sourceUrl;
    public String ringSourceUrl;
    public String backgroundUrl;
    public int gender;
    public int isRing;
    //1：资源可见，2：赚铃币解锁
    public int lowEndVisibility;
    //是否允许一键应用
    public int enableQuickApply;
    //摄像头限制：0无限制，1只能前置，2只能后置
    public int cameraRestrict;
    public int enableAutoRotation;
    //数值越大，排序越靠前
    public int orderTag;
    //1：字铃铛资源，2：3D动效资源
    public int sourceType;
    public int subTypeId;
    public StickerExt ext;

    /**
     * Prints every field declared here except cameraRestrict, plus the inherited name.
     */
    @Override
    public String toString() {
        return "RemoteStickerParams{" +
                ", groupId=" + groupId +
                ", type=" + type +
                ", name='" + getName() + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", ringSourceUrl='" + ringSourceUrl + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", gender=" + gender +
                ", isRing=" + isRing +
                ", lowEndVisibility=" + lowEndVisibility +
                ", enableQuickApply=" + enableQuickApply +
                ", enableAutoRotation=" + enableAutoRotation +
                ", orderTag=" + orderTag +
                ", sourceType=" + sourceType +
                ", subTypeId=" + subTypeId +
                ", ext=" + ext +
                '}';
    }
}
