/*
 * Maps a type name to one shared, eagerly created builder per kind. Every caller asking for the
 * same name gets the same instance, and no lock is held. One caller's setter chain and
 * generateLink must therefore finish before another caller uses that builder.
 */
package cn.syvefen.android.avatar.builder;

public class BuilderFactory {

    private static final ModelParamBuilder MODEL_PARAM_BUILDER = new ModelParamBuilder();
    private static final CameraParamBuilder CAMERA_PARAM_BUILDER = new CameraParamBuilder();
    private static final ComponentParamBuilder COMPONENT_PARAM_BUILDER = new ComponentParamBuilder();
    private static final EntityParamBuilder ENTITY_PARAM_BUILDER = new EntityParamBuilder();
    private static final PassParamBuilder PASS_PARAM_BUILDER = new PassParamBuilder();
    private static final TransformParamBuilder TRANSFORM_PARAM_BUILDER = new TransformParamBuilder();
    private static final ViewPortParamBuilder VIEW_PORT_PARAM_BUILDER = new ViewPortParamBuilder();
    private static final AnimationParamBuilder ANIMATION_PARAM_BUILDER = new AnimationParamBuilder();
    private static final TextViewParamBuilder TEXT_PARAM_BUILDER = new TextViewParamBuilder();

    public static ParamBuilder getBuilder(String typeName) {
        // Matching is exact and case-sensitive; a null name throws NullPointerException from the
        // string switch.
        switch (typeName) {
            case "People":
                return MODEL_PARAM_BUILDER;
            case "Transform":
                return TRANSFORM_PARAM_BUILDER;
            case "Animation":
                return ANIMATION_PARAM_BUILDER;
            case "TextView":
                return TEXT_PARAM_BUILDER;
            case "Pass":
                return PASS_PARAM_BUILDER;
            case "Component":
                return COMPONENT_PARAM_BUILDER;
            case "ViewPort":
                return VIEW_PORT_PARAM_BUILDER;
            case "Entity":
                return ENTITY_PARAM_BUILDER;
            // Any unmatched name, "Camera" included, yields the camera builder, so a misspelt type
            // silently builds a camera key.
            default:
                return CAMERA_PARAM_BUILDER;
        }
    }

}
