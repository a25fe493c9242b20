/*
 * Adds, removes, shows and hides avatar models by building "People" link keys and passing them to
 * RingRenderFacade together with the stored scene handle. The handle arrives through setup and is
 * reset to 0 by destroy, so calls made before setup use 0.
 */
package cn.syvefen.android.avatar.manager;

import cn.syvefen.android.avatar.attribute.HumanModel;
import cn.syvefen.android.avatar.builder.BuilderFactory;

import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneModelManager implements IManager {
    private static final String TAG = "SceneModelManager";
    private int sceneHandle;

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
    }

    public void addModel(HumanModel humanModel) {
        // Every model key uses item name "Default", so models are told apart only by object name.
        String key = BuilderFactory.getBuilder("People").setObjectName(humanModel.objectName).setItemName("Default").generateLink();
        innerAddModel(key, humanModel.path);
    }

    public void addModel(String key, String path) {
        String json = BuilderFactory.getBuilder("People").setObjectName(key).setItemName("Default").generateLink();
        innerAddModel(json, path);
    }

    private void innerAddModel(String key, String path) {
        MediaLog.d(TAG, "innerAddModel key = " + key + ",path = " + path);
        // A positive result means the item was added; the outcome is only logged, not returned.
        int result = RingRenderFacade.addItem2(sceneHandle, key, path);
        MediaLog.d(TAG, "innerAddModel " + (result > 0 ? "success" : "failed"));
    }

    public void setModelVisible(HumanModel model, boolean visible) {
        String key = BuilderFactory.getBuilder("People").setObjectName(model.objectName).setItemName("Default").setParamName("Visible").generateLink();
        if (visible) {
            // Visibility is sent as a single float with a count of 1: 1.0 to show, 0.0 to hide.
            RingRenderFacade.itemSetParamfv2(sceneHandle, key, new float[]{1.0f}, 1);
        } else {
            RingRenderFacade.itemSetParamfv2(sceneHandle, key, new float[]{0.0f}, 1);
        }
    }

    public void removeModel(HumanModel human) {
        String key = BuilderFactory.getBuilder("People").setObjectName(human.objectName).setItemName("Default").generateLink();
        innerRemoveModel(key, human.path);
    }

    private void innerRemoveModel(String key, String path) {
        RingRenderFacade.removeItem2(sceneHandle, key);
    }

    @Override
    public void destroy() {
        sceneHandle = 0;
    }
}
