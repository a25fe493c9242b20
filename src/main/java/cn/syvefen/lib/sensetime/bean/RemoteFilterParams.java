/*
 * One filter resource entry, held in RemoteFilterType.sources, which RemoteFilterResources groups
 * in turn. The name and source URL are not fields here; toString reads them through the inherited
 * getName() and getSourceUrl(). FilterExt holds the filter details.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

@Keep
public class RemoteFilterParams extends BaseResourcesBody {
    public int id;
    public int groupId;
    public int type;
    public String nameEn;
    public String imageUrl;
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
    public int minorVisible;
    public int orderTag;
    //1：字铃铛资源，2：3D动效资源
    public int sourceType;
    public int subTypeId;
    public FilterExt ext;

    /**
     * The output is labelled FilterParams2. It includes the inherited name and source URL but not
     * ext.
     */
    @Override
    public String toString() {
        return "FilterParams2{" +
                "id=" + id +
                ", groupId=" + groupId +
                ", type=" + type +
                ", name='" + getName() + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", sourceUrl='" + getSourceUrl() + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", gender=" + gender +
                ", isRing=" + isRing +
                ", lowEndVisibility=" + lowEndVisibility +
                ", enableQuickApply=" + enableQuickApply +
                ", cameraRestrict=" + cameraRestrict +
                ", enableAutoRotation=" + enableAutoRotation +
                ", minorVisible=" + minorVisible +
                ", orderTag=" + orderTag +
                ", sourceType=" + sourceType +
                ", subTypeId=" + subTypeId +
                '}';
    }
}
