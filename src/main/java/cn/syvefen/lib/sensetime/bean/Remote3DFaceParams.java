/*
 * One downloadable 3D face resource, held in the sources list of a Remote3DFaceSubTypesResources.
 * It carries image, source, ring and background URLs, int flags used as codes or yes/no values,
 * and a Face3DExt with the 3D details. @Keep preserves its field names through shrinking.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

@Keep
public class Remote3DFaceParams extends BaseResourcesBody {

    public int groupId;
    public int type;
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
    public int enableAutoRotation;
    //数值越大，排序越靠前
    public int orderTag;
    //1：字铃铛资源，2：3D动效资源
    public int sourceType;
    public int subTypeId;
    //是否隐藏：1为隐藏，0为显示
    public int isDel;
    public int minorVisible;
    //摄像头限制：0无限制，1只能前置，2只能后置
    public int cameraRestrict;
    //3D参数详情
    public Face3DExt ext;

    /**
     * The output is labelled RemoteStickerParams, so log lines from this class and from that one
     * look the same. The name comes from the inherited getName(). isDel, minorVisible and
     * cameraRestrict are not printed.
     */
    @Override
    public String toString() {
        return "RemoteStickerParams{" +
                ", groupId=" + groupId +
                ", type=" + type +
                ", name='" + getName() + '\'' +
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
