/*
 * Top level of the sticker hierarchy: a type code plus its RemoteStickerType groups. toString
 * reuses the label FilterRemoteResources, so its log lines look like those of the filter
 * resources.
 */
package cn.syvefen.lib.sensetime.bean;

import androidx.annotation.Keep;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

@Keep
public class RemoteStickerResources extends BaseResourcesBody {

    public int type;
    public List<RemoteStickerType> subTypes;

    @Override
    public String toString() {
        return "FilterRemoteResources{" +
                "type=" + type +
                ", name='" + getName() + '\'' +
                ", subTypes=" + subTypes +
                '}';
    }
}
