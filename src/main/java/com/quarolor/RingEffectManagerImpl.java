/*
 * Implements IRingEffectManager by wrapping each call in a lambda that captures its arguments and
 * adding it to a private RingRenderEventQueue, which getQueue hands to whoever runs the tasks.
 * Arguments are captured by reference, so lists, arrays and nodes passed in are read when a task
 * runs, not when it is queued. Most setters forward to a matching FURenderer callback, e.g.
 * setCheekThinLevel to onCheekThinningSelected, while the body-shelter calls build an Effect
 * inside the task.
 */
package com.quarolor;

import cn.syvefen.sl_cv_core.model.CVComposerNode;

import com.quarolor.entity.Effect;
import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.pta.entity.AvatarPTA;

import java.util.List;
import java.util.Map;

/**
 * Defers each call by adding a task to the RingRenderEventQueue. The renderer is read only when a task
 * runs, so setRender must happen before the queue is drained.
 */
public class RingEffectManagerImpl implements IRingEffectManager {
    /**
     * Replaced by each setRender, including after tasks are queued, so pending tasks go to the
     * newest renderer.
     */
    private FURenderer renderer;
    /**
     * Final, so getQueue always returns this one instance.
     */
    private final RingRenderEventQueue queue = new RingRenderEventQueue();

    @Override
    public void setRender(FURenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setBeautyOn(int flag) {
        // Values pass through unchanged; no method here checks ranges or nulls, except the list
        // overload of onEffectSelected.
        queue.add(() -> renderer.setBeautyOn(flag));
    }

    @Override
    public void setBlurLevel(float blurLevel) {
        queue.add(() -> renderer.onBlurLevelSelected(blurLevel));
    }

    @Override
    public void setColorLevel(float colorLevel) {
        queue.add(() -> renderer.onColorLevelSelected(colorLevel));
    }

    @Override
    public void onEffectSelected(Effect effect, IEffectLoaded callback) {
        queue.add(() -> renderer.onEffectSelected(effect, callback));
    }

    @Override
    public void onEffectSelected(List<Effect> effectList, IEffectLoaded callback) {
        if (effectList != null && effectList.size() > 0) {
            // Only the first effect is applied, and the caller's callback is passed on with it.
            // A null or empty list adds nothing to the queue.
            queue.add(() -> renderer.onEffectSelected(effectList.get(0), callback));
        }
    }

    @Override
    public void removeComposeNode(String[] path) {
        // The array itself is captured, so changing its entries before the task runs changes what
        // is removed.
        queue.add(() -> renderer.removeComposeNode(path));
    }

    @Override
    public void setCkSticker(String name) {
        queue.add(() -> renderer.setCkSticker(name));
    }

    @Override
    public void setCkMakeup(CVComposerNode node) {
        queue.add(() -> renderer.setCkMakeup(node));
    }

    @Override
    public void setCkFilter(String name, float intensity) {
        queue.add(() -> renderer.setCkFilter(name, intensity));
    }

    @Override
    public void updateCkFilterIntensity(float intensity) {
        queue.add(() -> renderer.updateCkFilterIntensity(intensity));
    }

    @Override
    public void updateCkBeautyIntensity(CVComposerNode node) {
        queue.add(() -> renderer.updateCkBeautyIntensity(node));
    }

    @Override
    public void updateCkMakeupIntensity(CVComposerNode node) {
        queue.add(() -> renderer.updateCkMakeupIntensity(node));
    }

    @Override
    public void updateCkPaletteIntensity(CVComposerNode node) {
        queue.add(() -> renderer.updateCkPaletteIntensity(node));
    }

    @Override
    public void setBeautyAndReshape(List<CVComposerNode> nodes) {
        queue.add(() -> renderer.setBeautyAndReshape(nodes));
    }

    @Override
    public void setPalette(List<CVComposerNode> node) {
        queue.add(() -> renderer.setPalette(node));
    }

    /**
     * Callers drain this to apply the queued settings.
     */
    @Override
    public RingRenderEventQueue getQueue() {
        return queue;
    }

    @Override
    public void setARAvatar(AvatarPTA avatarPTA) {
        queue.add(() -> renderer.setARAvatar(avatarPTA));
    }

    @Override
    public void setARAvatar(AvatarPTA avatarPTA, String path, Map<String, Float> params) {
        queue.add(() -> renderer.setARAvatar(avatarPTA));
    }

    @Override
    public void enableExtraAICapability(String key, int i) {
        queue.add(() -> renderer.enableExtraAICapability(key, i));
    }

    @Override
    public void disableExtraAICapability(String key) {
        queue.add(() -> renderer.disableExtraAICapability(key));
    }

    /**
     * Goes to the same renderer callback that setFUFaceBeauty uses for its last value.
     */
    @Override
    public void setCheekThinLevel(float level) {
        queue.add(() -> renderer.onCheekThinningSelected(level));
    }

    @Override
    public void setEyeEnlargeLevel(float level) {
        queue.add(() -> renderer.onEyeEnlargeSelected(level));
    }

    @Override
    public void setFUFaceBeauty(float blurLevel, float colorLevel, float eyeEnlargeLevel, float cheekThinLevel) {
        // All four levels are set inside one task, in the order blur, color, eye enlarge, cheek
        // thinning.
        queue.add(() ->{ renderer.onBlurLevelSelected(blurLevel);
            renderer.onColorLevelSelected(colorLevel);
            renderer.onEyeEnlargeSelected(eyeEnlargeLevel);
            renderer.onCheekThinningSelected(cheekThinLevel);});
    }

    /**
     * 挂件（宠物｜机器人换绑）
     */
    @Override
    public void loadBodyShelterItem(String itemPathParam) {
        queue.add(() -> {
            // The Effect is built with the item path, the fixed values 4 and 20 and a null
            // callback, so the caller gets no load notification.
            Effect effect = new Effect(itemPathParam, 4, 20);
            renderer.onEffectSelected(effect, null);
        });
    }

    /**
     * 挂件（宠物｜机器人换绑）
     */
    @Override
    public void removeBodyShelterItem() {
        queue.add(() -> {
            // Built like the load call, with the same 4, 20 and null callback, but an empty path.
            Effect effect = new Effect("", 4, 20);
            renderer.onEffectSelected(effect, null);
        });
    }
}
