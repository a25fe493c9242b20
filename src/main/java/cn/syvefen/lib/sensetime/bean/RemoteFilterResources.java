/*
 * Top level of the filter hierarchy: a type code and its RemoteFilterType groups. toString reads
 * the name from the inherited getName().
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

@Keep
public class RemoteFilterResources extends BaseResourcesBody {
    public int type;
    public List<RemoteFilterType> subTypes;

    @Override
    public String toString() {
        // RemoteStickerResources uses the same label, so log lines from the two classes cannot be
        // told apart by label.
        return "FilterRemoteResources{" +
                "type=" + type +
                ", name='" + getName() + '\'' +
                ", subTypes=" + subTypes +
                '}';
    }
}
