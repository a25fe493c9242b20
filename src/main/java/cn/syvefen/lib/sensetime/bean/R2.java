/*
 * Resource body extended with 3D sticker settings: scene and type lists, a beauty switch, a camera
 * restriction and a ring-engine flag. @Keep preserves the class and its field names through code
 * shrinking.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

@Keep
public class R2 extends BaseResourcesBody {

    /**
     * 3d贴纸
     * 地址
     */
    public String imageUrl;

    public int faceHideType;

    public int type;

    public List<Integer> sceneList;

    /**
     * 1-实景后期
     * 2-照片编辑
     */
    public List<Integer> typeList;

    /**
     * 是否打开美颜
     */
    public boolean enableBeauty;

    /**
     * 0无限制
     * 1只能前置
     * 2只能后置
     */
    public int cameraRestrict;

    /**
     * 是否下载铃声引擎
     */
    public boolean needRingEngine;

    /**
     * Prints only the fields declared here. Nothing inherited from BaseResourcesBody appears in
     * the output.
     */
    @Override
    public String toString() {
        return "R2{" +
                "imageUrl='" + imageUrl + '\'' +
                ", faceHideType=" + faceHideType +
                ", type=" + type +
                ", sceneList=" + sceneList +
                ", typeList=" + typeList +
                ", enableBeauty=" + enableBeauty +
                ", cameraRestrict=" + cameraRestrict +
                ", needRingEngine=" + needRingEngine +
                '}';
    }

}
