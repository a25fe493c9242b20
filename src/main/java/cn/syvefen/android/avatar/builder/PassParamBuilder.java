/*
 * Presets target and type for pass parameter links; because clearCache skips those two fields, the
 * presets carry over to every following generateLink call.
 */
package cn.syvefen.android.avatar.builder;

import cn.syvefen.android.avatar.attribute.TargetName;
import cn.syvefen.android.avatar.attribute.TypeName;

public class PassParamBuilder extends ParamBuilder {

    private static final String DEFAULT_TARGET_NAME = TargetName.THREE_DIMENSIONAL.name;
    private static final String DEFAULT_TYPE_NAME = TypeName.Pass.name;

    public PassParamBuilder() {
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
