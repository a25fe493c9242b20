/*
 * Contract for an effect module that is created with a context and a callback, told of camera and
 * rotation changes, then destroyed.
 */
package com.quarolor.module;

import android.content.Context;

public interface IEffectModule {
  void create(Context context, ModuleCallback moduleCallback);

  void cameraChange(int newCameraId, int currentId);

  void setRotationMode(int rot);

  void executeEvent();

  void destroy();

  public interface ModuleCallback {
    void onBundleCreated(int mItem, int bundleType);
  }
}
