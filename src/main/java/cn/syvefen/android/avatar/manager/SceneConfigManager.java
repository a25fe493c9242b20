/*
 * Holds scene-level render switches: FXAA is toggled by adding or removing a default pass item in
 * the scene from setup, while the other three flags go to setNVConfig2, which takes no scene
 * handle and so does not depend on setup. destroy leaves every setting as it is.
 */
package cn.syvefen.android.avatar.manager;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * 场景属性管理类
 */
public class SceneConfigManager implements IManager{

    private int sceneHandle;

    @Override
    public void destroy() {

    }

    @Override
    public void setup(int sceneHandle) {
        this.sceneHandle = sceneHandle;
    }

    public void enableFXAA(boolean enable) {
        if (enable) {
            RingRenderFacade.addItem2(sceneHandle, "3D.Pass.Default.fxaa", "");
        } else {
            RingRenderFacade.removeItem2(sceneHandle, "3D.Pass.Default.fxaa");
        }
    }

    public void enableMorphAnimationReduce(boolean enable) {
        RingRenderFacade.setNVConfig2("MorphAnimationReduce", enable);
    }

    public void enableCameraCull(boolean enable) {
        RingRenderFacade.setNVConfig2("CameraCull", enable);
    }

    public void enableDynamicSystem(boolean enable) {
        RingRenderFacade.setNVConfig2("DynamicBoneSystem", enable);
    }
}
