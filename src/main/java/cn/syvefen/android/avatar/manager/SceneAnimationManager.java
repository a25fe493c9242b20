/*
 * Drives skeleton animations in a render scene through RingRenderFacade. setup stores the scene
 * handle that every later call passes. setAnimation loads an item and starts it, and the other
 * public methods pause, resume, seek, reset or remove it. They do so by writing float parameters
 * whose keys come from the shared animation builder. Calls made before setup use a handle of 0.
 */
package cn.syvefen.android.avatar.manager;

import cn.syvefen.android.avatar.attribute.AnimationBundle;
import cn.syvefen.android.avatar.builder.BuilderFactory;

import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneAnimationManager implements IManager {
    private static final String TAG = "SceneAnimationManager";

    private int sceneHandle;

    /**
     * Registers the item under bundle.key from bundle.path, then writes Playing = 1 and a PlayMode
     * under the item named bundle.itemName; a positive addItem2 result is logged as success, but
     * the writes happen either way.
     */
    private void addAnimationItem(AnimationBundle bundle) {
        MediaLog.d(TAG, "addAnimationItem key = " + bundle.key);
        int res = RingRenderFacade.addItem2(sceneHandle, bundle.key, bundle.path);
        MediaLog.d(TAG, "addAnimationItem result = " + (res > 0 ? "success" : "failed"));

        String animationItemParam = BuilderFactory.getBuilder("Animation")
                .setObjectName("Skeleton")
                .setItemName(bundle.itemName)
                .setParamName("Playing")
                .generateLink();
        RingRenderFacade.itemSetParamf2(sceneHandle, animationItemParam, 1f);

        String groupParam = BuilderFactory.getBuilder("Animation")
                .setObjectName("Skeleton")
                .setItemName(bundle.itemName)
                .setParamName("PlayMode")
                .generateLink();
        // PlayMode is 1 when looping and 0 otherwise; a non-null bundle.playMode is written
        // afterwards to the same key and so replaces that value.
        if (bundle.loop) {
            RingRenderFacade.itemSetParamf2(sceneHandle, groupParam, 1f);
        } else {
            RingRenderFacade.itemSetParamf2(sceneHandle, groupParam, 0f);
        }
        if (bundle.playMode != null) {
            RingRenderFacade.itemSetParamf2(sceneHandle, groupParam, bundle.playMode);
        }
    }

    /**
     * Stops playback with Playing = 0 and then writes 0 to Reset; the item stays registered until
     * removeAnimation.
     */
    private void clearAnimationItem(AnimationBundle bundle) {
        String playingParam = BuilderFactory.getBuilder("Animation")
                .setObjectName("Skeleton")
                .setItemName(bundle.itemName)
                .setParamName("Playing")
                .generateLink();
        RingRenderFacade.itemSetParamf2(sceneHandle, playingParam, 0f);

        String resetParam = BuilderFactory.getBuilder("Animation")
                .setObjectName("Skeleton")
                .setItemName(bundle.itemName)
                .setParamName("Reset")
                .generateLink();
        RingRenderFacade.itemSetParamf2(sceneHandle, resetParam, 0f);
    }

    private void removeAnimationItem(AnimationBundle bundle) {
        RingRenderFacade.removeItem2(sceneHandle, bundle.key);
    }

    public void clearAnimation(AnimationBundle bundle) {
        clearAnimationItem(bundle);
    }

    /**
     * Unlike the add and clear paths, the key's item part is bundle.objectName, with param
     * PlayingPerson set to 0 here and 1 in resumeAnimation.
     */
    public void pauseAnimation(AnimationBundle bundle) {
        String key = BuilderFactory.getBuilder("Animation")
                .setObjectName("Skeleton")
                .setItemName(bundle.objectName)
                .setParamName("PlayingPerson")
                .generateLink();
        RingRenderFacade.itemSetParamf2(sceneHandle, key, 0f);
    }

    public void removeAnimation(AnimationBundle bundle) {
        removeAnimationItem(bundle);
    }

    public void resumeAnimation(AnimationBundle bundle) {
        String key = BuilderFactory.getBuilder("Animation")
                .setObjectName("Skeleton")
                .setItemName(bundle.objectName)
                .setParamName("PlayingPerson")
                .generateLink();
        RingRenderFacade.itemSetParamf2(sceneHandle, key, 1f);
    }

    /**
     * Writes value unchanged to the SeekPerson param under bundle.objectName.
     */
    public void seekToFrame(AnimationBundle bundle, float value) {
        String key = BuilderFactory.getBuilder("Animation")
                .setObjectName("Skeleton")
                .setItemName(bundle.objectName)
                .setParamName("SeekPerson")
                .generateLink();
        RingRenderFacade.itemSetParamf2(sceneHandle, key, value);
    }

    public void setAnimation(AnimationBundle bundle) {
        addAnimationItem(bundle);
    }

    @Override
    public void setup(int sceneHandle) {
        this.sceneHandle = sceneHandle;
    }

    @Override
    public void destroy() {

    }
}
