/*
 * Resource body for a remote template category: a numeric type plus its subtypes, with the
 * inherited name included in toString.
 */
package cn.syvefen.android.mediaedit.views.template;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RemoteTemplateResources extends BaseResourcesBody {
    public int type;
    public List<RemoteTemplateType> subTypes;

    @NotNull
    @Override
    public String toString() {
        return "RemoteTemplateResources{" +
                "type=" + type +
                ", name='" + getName() + '\'' +
                ", subTypes=" + subTypes +
                '}';
    }
}
