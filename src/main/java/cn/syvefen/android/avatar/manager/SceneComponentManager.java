/*
 * Keeps an avatar scene's parts in step with the native renderer, turning each ComponentBundle
 * into RingRenderFacade calls on the handle stored by setup, so setup must run first. Bundles are
 * either component items, added or removed by key and path, or pass items, toggled through a
 * string parameter. componentBundles records which bundles are applied, and addItem uses it to
 * remove an earlier copy before adding again.
 */
package cn.syvefen.android.avatar.manager;

import android.text.TextUtils;

import cn.syvefen.android.avatar.attribute.ColorComponentBundle;
import cn.syvefen.android.avatar.attribute.ComponentBundle;
import cn.syvefen.android.avatar.attribute.PositionComponentBundle;
import cn.syvefen.android.avatar.attribute.TypeName;
import cn.syvefen.android.avatar.builder.BuilderFactory;

import com.quarolor.utils.MediaLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * 集合管理部件的所有接口，类似于拼图游戏中的一块拼图
 */
public class SceneComponentManager implements IManager {
    private static final String TAG = "SceneComponentManager";
    /**
     * Set by setup and passed to every native call.
     */
    private int sceneHandle;
    private static final int DEFAULT_BUNDLE_SIZE = 16;
    /**
     * True while a bundle is applied, false after removal; entries match by ComponentBundle's
     * equals and hashCode.
     */
    private final Map<ComponentBundle, Boolean> componentBundles = new HashMap<>(DEFAULT_BUNDLE_SIZE);

    /**
     * Added in setup directly, so it is never recorded in componentBundles.
     */
    private final ComponentBundle makePassBundle = new ComponentBundle("Default", "Makeup", "");

    @Override
    public void destroy() {
        // Forgets the flags only; nothing is removed from the native scene.
        componentBundles.clear();
    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
        addComponentItem(makePassBundle);
    }

    /**
     * Head and Body go through replaceItem2, skipping the removal and the pass check; other
     * bundles already marked true are removed first so they are not added twice. Every path ends
     * with the bundle marked true, even if the native call reports failure.
     */
    public void addItem(ComponentBundle bundle) {
        Boolean add = componentBundles.get(bundle);
        if(bundle.itemName.equals("Head") || bundle.itemName.equals("Body")) {
            replaceComponentItem(bundle);
        } else {
            if (add != null && add) {
                removeItem(bundle);
                componentBundles.put(bundle, false);
            }
            if (bundle.isPass) {
                addPassItem(bundle);
            } else {
                addComponentItem(bundle);
            }
        }
        componentBundles.put(bundle, true);
    }

    /**
     * The native removal runs even for unrecorded bundles, which stay out of the map; only a true
     * flag is flipped to false.
     */
    public void removeItem(ComponentBundle bundle) {
        if (bundle.isPass) {
            removePassItem(bundle);
        } else {
            removeComponentItem(bundle);
        }
        Boolean add = componentBundles.get(bundle);
        if (add != null && add) {
            componentBundles.put(bundle, false);
        }
    }

    private void replaceComponentItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "replaceComponentItem key = " + bundle.key + ",path = " + bundle.path);
        RingRenderFacade.replaceItem2(sceneHandle, bundle.key, bundle.path);
    }

    /**
     * 设置部件的颜色
     *
     * @param componentBundle
     */
    public void setComponentColor(ComponentBundle componentBundle) {
        // A bundle that is neither colour nor position sends nothing but is still marked applied.
        if (componentBundle == null) return;
        setItemParamF(componentBundle);
        Boolean flag = componentBundles.get(componentBundle);
        // Whether the key was absent, false or true, the bundle ends mapped to true.
        if (!componentBundles.containsKey(componentBundle) || !(flag != null && flag)) {
            componentBundles.put(componentBundle, true);
        }
    }

    public void setComponentPosition(PositionComponentBundle componentBundle) {
        if (componentBundle == null) return;
        setItemParamF(componentBundle);
        Boolean flag = componentBundles.get(componentBundle);
        if (!componentBundles.containsKey(componentBundle) || !(flag != null && flag)) {
            componentBundles.put(componentBundle, true);
        }
    }

    /**
     * 设置部位是否可见
     *
     * @param componentBundle 部位名称
     * @param isVisible       是否可见
     */
    public void setComponentVisible(ComponentBundle componentBundle, boolean isVisible) {
        if (componentBundle == null) return;
        // The key comes from the object and item names plus Visible, not from bundle.key, and
        // visibility is not tracked in the map.
        String key = BuilderFactory.getBuilder(TypeName.Component.name)
                .setObjectName(componentBundle.objectName)
                .setItemName(componentBundle.itemName)
                .setParamName("Visible")
                .generateLink();

        if (isVisible) {
            RingRenderFacade.itemSetParamfv2(sceneHandle, key, new float[]{1}, 1);
        } else {
            RingRenderFacade.itemSetParamfv2(sceneHandle, key, new float[]{0}, 1);
        }
    }

    private void addComponentItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "addComponentItem key = " + bundle.key + ",path = " + bundle.path);
        int ret = RingRenderFacade.addItem2(sceneHandle, bundle.key, bundle.path);
        MediaLog.d(TAG, "addComponentItem " + (ret > 0 ? "success" : "failed"));
    }

    private void removeComponentItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "removeComponentItem key = " + bundle.key);
        int ret = RingRenderFacade.removeItem2(sceneHandle, bundle.key);
        MediaLog.d(TAG, "removeComponentItem " + (ret > 0 ? "success" : "failed"));
    }

    private void addPassItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "RingRender.setItemParamS name = " + bundle.key + ",values = " + bundle.path);
        int ret;
        // An empty path adds the pass as an item; otherwise the path becomes the pass's string
        // parameter.
        if (TextUtils.isEmpty(bundle.path)) {
            ret = RingRenderFacade.addItem2(sceneHandle, bundle.key, "");
        } else {
            ret = RingRenderFacade.itemSetParamS2(sceneHandle, bundle.key, bundle.path);
        }
        MediaLog.d(TAG, "RingRender.setItemParamS result = " + ret);
    }

    private void removePassItem(ComponentBundle bundle) {
        MediaLog.d(TAG, "RingRender.setItemParamS name = " + bundle.key + ",values = ");
        // Removal clears the string parameter to empty instead of calling removeItem2.
        int ret = RingRenderFacade.itemSetParamS2(sceneHandle, bundle.key, "");
        MediaLog.d(TAG, "RingRender.setItemParamS result = " + ret);
    }


    /**
     * Colour wins when present, else a non-null position; the count is the array length, so a
     * three-element position is sent with count 3. With neither, no native call is made.
     */
    private void setItemParamF(ComponentBundle bundle) {
        float[] values = null;
        // a color bundle without color falls back to the position check
        if (bundle instanceof ColorComponentBundle && ((ColorComponentBundle) bundle).color != null) {
            values = ((ColorComponentBundle) bundle).color;
        } else if (bundle instanceof PositionComponentBundle) {
            if (((PositionComponentBundle) bundle).position != null) {
                values = ((PositionComponentBundle) bundle).position;
            }
        }
        if (values != null) {
            MediaLog.d(TAG, "RingRender.itemSetParamfv name = " + bundle.key + ",values = " + Arrays.toString(values));
            int ret = RingRenderFacade.itemSetParamfv2(sceneHandle, bundle.key, values, values.length);
            MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + ret);
        }
    }


}
