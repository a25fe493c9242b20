package cn.syvefen.lib.sensetime.ui;

/**
 * The camera positions of the avatar scene; each one picks its entry of
 * SceneConfig.SCENE_CAMERA_CONFIG in this order.
 */
public enum SceneType {
    FIRST_SCENE,
    SECOND_SCENE,
    THIRD_SCENE,
    HALF_SCREEN_SCENE
}
