/*
 * Serializable 3D tab: a column type code and display name over a list of the same sub-type groups
 * that Remote3DConfigResources uses. It lacks the @Keep seen on the other 3D classes.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.io.Serializable;
import java.util.List;

public class Remote3DFaceType extends BaseResourcesBody implements Serializable {
    /**
     * 3D分栏
     */
    public int type;
    public String nameDesc;
    public List<Remote3DFaceSubTypesResources> subTypes;

    @Override
    public String toString() {
        return "Remote3DFaceType{" +
                "type=" + type +
                ", nameDesc='" + nameDesc + '\'' +
                ", subTypes=" + subTypes +
                '}';
    }
}
