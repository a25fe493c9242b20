package com.quarolor.module;

import android.content.Context;

import com.quarolor.pta.entity.AvatarPTA;

import java.util.Map;

/**
 * Applies the avatar description held in the given object.
 */
public interface IAvatarModule {
  /** Starts the module; the callback hears of each bundle it creates (as IEffectModule's). */
  void create(Context context, IEffectModule.ModuleCallback callback);

  void destroy();

  /** The avatar item's handle, shared by reference in a one-element array (0 = none). */
  int[] getItemHandle();

  void setAvatar(AvatarPTA pta);

  /**
   * Overload that also takes a face parameter path and a map of named float values.
   */
  void setAvatar(AvatarPTA pta, String faceParaPath, Map<String, Float> bsValuses);

  void setItemParam(int i, String faceParaPath, Object object);
}
