/*
 * Presets all four required parts for viewport links, so a caller need only set paramName.
 * clearCache resets just paramName, keeping object "Default." and item "Normal." across calls.
 * Those presets already end with a dot, so checkArguments appends none.
 */
package cn.syvefen.android.avatar.builder;

import cn.syvefen.android.avatar.attribute.TargetName;
import cn.syvefen.android.avatar.attribute.TypeName;

public class ViewPortParamBuilder extends ParamBuilder {

    private static final String DEFAULT_TARGET_NAME = TargetName.THREE_DIMENSIONAL.name;
    private static final String DEFAULT_TYPE_NAME = TypeName.ViewPort.name;
    private static final String DEFAULT_OBJECT_NAME = "Default.";
    private static final String DEFAULT_ITEM_NAME = "Normal.";

    public ViewPortParamBuilder() {
        targetName = DEFAULT_TARGET_NAME;
        typeName = DEFAULT_TYPE_NAME;
        objectName = DEFAULT_OBJECT_NAME;
        itemName = DEFAULT_ITEM_NAME;
    }

    @Override
    protected void clearCache() {
        paramName = "";
    }
}
