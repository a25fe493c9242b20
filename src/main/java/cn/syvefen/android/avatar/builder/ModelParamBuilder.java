/*
 * Builds parameter links for the "People" type, with target and type preset in the constructor;
 * clearCache resets only object, item and param, so the presets persist between links.
 */
package cn.syvefen.android.avatar.builder;

import cn.syvefen.android.avatar.attribute.TargetName;
import cn.syvefen.android.avatar.attribute.TypeName;

public class ModelParamBuilder extends ParamBuilder {

    private static final String DEFAULT_TARGET_NAME = TargetName.THREE_DIMENSIONAL.name;
    private static final String DEFAULT_TYPE_NAME = TypeName.People.name;

    public ModelParamBuilder() {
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
