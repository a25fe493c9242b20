package com.quarolor.module;

import com.quarolor.pta.entity.AvatarPTA;

import java.util.Map;

/**
 * Applies the avatar description held in the given object.
 */
public interface IAvatarModule {
  void setAvatar(AvatarPTA pta);

  /**
   * Overload that also takes a face parameter path and a map of named float values.
   */
  void setAvatar(AvatarPTA pta, String faceParaPath, Map<String, Float> bsValuses);

  void setItemParam(int i, String faceParaPath, Object object);
}
