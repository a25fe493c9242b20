/*
 * Top level of the 3D configuration: a type code plus its sub-type groups. Each group is a
 * Remote3DFaceSubTypesResources that holds the actual face resources. @Keep preserves names
 * through shrinking.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

@Keep
public class Remote3DConfigResources extends BaseResourcesBody {

    public int type;

    public List<Remote3DFaceSubTypesResources> subTypes;

    @Override
    public String toString() {
        return "Remote3DConfigResources{" +
                "type=" + type +
                ", subTypes=" + subTypes +
                '}';
    }
}
