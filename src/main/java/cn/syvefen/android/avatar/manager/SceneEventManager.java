/*
 * Registers mouse listeners on the scene from setup by building a key from a fixed event prefix
 * plus the given name and setting that parameter to a single float 1. destroy does nothing.
 */
package cn.syvefen.android.avatar.manager;

import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * 集合处理交互事件的各项接口
 */
public class SceneEventManager implements IManager{
    private static final String TAG = "SceneEventManager";
    private int sceneHandle;

    @Override
    public void destroy() {

    }

    @Override
    public void setup(int sceneHandle) {
        this.sceneHandle = sceneHandle;
    }

    public void addDoubleClickListener(String name) {
        // For example, the name Head gives 3D.Listener.Mouse.LeftButtonDoubleClick.Head.
        String key = "3D.Listener.Mouse.LeftButtonDoubleClick." + name;
        innerRegisterListener(key);
    }

    public void addSingleClickListener(String name) {
        String key = "3D.Listener.Mouse.LeftButtonUp." + name;
        innerRegisterListener(key);
    }

    private void innerRegisterListener(String key) {
        MediaLog.d(TAG, "innerRegisterListener key = " + key);
        float[] values = new float[]{1};
        RingRenderFacade.itemSetParamfv2(sceneHandle, key, values, 1);
    }
}
