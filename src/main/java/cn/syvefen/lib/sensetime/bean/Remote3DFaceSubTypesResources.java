/*
 * Named group of 3D face resources with an order tag and a hide flag. sources starts as an empty
 * ArrayList, so a fresh instance never yields null there until the field is reassigned.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Remote3DFaceSubTypesResources extends BaseResourcesBody {
    public int groupId;
    public int orderTag;
    //是否展示
    public int isDel;
    //分组名称
    public String nameDesc;
    public List<Remote3DFaceParams> sources = new ArrayList<>();

    @Override
    public String toString() {
        return "Remote3DFaceSubTypesResources{" +
                "groupId=" + groupId +
                ", orderTag=" + orderTag +
                ", isDel=" + isDel +
                ", nameDesc='" + nameDesc + '\'' +
                ", sources=" + sources +
                '}';
    }
}
