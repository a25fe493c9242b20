/*
 * Declares the render-side effect controls: a renderer is attached with setRender, then beauty
 * levels, composer nodes for beauty, palette, makeup and filters, effects with a load callback, AR
 * avatars, extra AI capabilities and body-attached items are set through it. getQueue exposes the
 * event queue that the implementation uses to defer each of these calls.
 */
package com.quarolor;

import cn.syvefen.sl_cv_core.model.CVComposerNode;

import com.quarolor.entity.Effect;
import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.pta.entity.AvatarPTA;

import java.util.List;
import java.util.Map;

public interface IRingEffectManager {
     /**
      * In RingEffectManagerImpl this only stores the renderer, and queued tasks read it when they
      * run.
      */
     void setRender(FURenderer renderer);

     void setBeautyOn(int flag);

     void setBlurLevel(float level);

     void setColorLevel(float level);

     void setBeautyAndReshape(List<CVComposerNode> nodes);

     void setPalette(List<CVComposerNode> nodes);

     void onEffectSelected(Effect effect, IEffectLoaded callback);

     /**
      * In the implementation only the first effect in the list is applied, and the callback is
      * handed on with it.
      */
     void onEffectSelected(List<Effect> effectList, IEffectLoaded callback);

     void removeComposeNode(String[] path);

     void setCkSticker(String name);

     void setCkMakeup(CVComposerNode node);

     void setCkFilter(String name, float intensity);

     void updateCkFilterIntensity(float intensity);

     void updateCkBeautyIntensity(CVComposerNode node);

     void updateCkMakeupIntensity(CVComposerNode node);

     void updateCkPaletteIntensity(CVComposerNode node);

     RingRenderEventQueue getQueue();

     void setARAvatar(AvatarPTA avatarPTA);

     void setARAvatar(AvatarPTA avatarPTA, String path, Map<String, Float> params);

     void enableExtraAICapability(String key, int i);

     void disableExtraAICapability(String key);

     void setCheekThinLevel(float level);

     void setEyeEnlargeLevel(float level);

     /**
      * Sets the same four levels that setBlurLevel, setColorLevel, setEyeEnlargeLevel and
      * setCheekThinLevel set one at a time.
      */
     void setFUFaceBeauty(float blurLevel, float colorLevel, float eyeEnlargeLevel, float cheekThinLevel);

     /**
      * 挂件（宠物｜机器人换绑）
      */
     void loadBodyShelterItem(String itemPathParam);

     /**
      * 挂件（宠物｜机器人换绑）
      */
     void removeBodyShelterItem();
}
