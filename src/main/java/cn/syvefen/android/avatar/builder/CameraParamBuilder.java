/*
 * Presets target and type for camera parameter links; its clearCache keeps both, so callers set
 * only object, item and optionally param before each generateLink.
 */
package cn.syvefen.android.avatar.builder;

import cn.syvefen.android.avatar.attribute.TargetName;
import cn.syvefen.android.avatar.attribute.TypeName;

public class CameraParamBuilder extends ParamBuilder {

    private static final String DEFAULT_TARGET_NAME = TargetName.THREE_DIMENSIONAL.name;
    private static final String DEFAULT_TYPE_NAME = TypeName.Camera.name;

    public CameraParamBuilder() {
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
