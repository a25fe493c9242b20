/*
 * Presets target and type for animation parameter links; clearCache is narrowed to object, item
 * and param, so these presets survive every generateLink and only the per-call parts need setting.
 */
package cn.syvefen.android.avatar.builder;

import cn.syvefen.android.avatar.attribute.TargetName;
import cn.syvefen.android.avatar.attribute.TypeName;

public class AnimationParamBuilder extends ParamBuilder {

    private static final String DEFAULT_TARGET_NAME = TargetName.THREE_DIMENSIONAL.name;
    private static final String DEFAULT_TYPE_NAME = TypeName.Animation.name;

    public AnimationParamBuilder() {
        targetName = DEFAULT_TARGET_NAME;
        typeName = DEFAULT_TYPE_NAME;
    }

    @Override
    protected void clearCache() {
        objectName = "";
        itemName = "";
        paramName = "";
    }
}
