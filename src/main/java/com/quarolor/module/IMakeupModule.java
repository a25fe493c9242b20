/*
 * Contract for a makeup module: it loads a makeup bundle or entity, then sets flip, intensity and
 * extra layers from a URI or a path.
 */
package com.quarolor.module;

import android.net.Uri;

import com.quarolor.entity.MakeupEntity;

public interface IMakeupModule {
  void setMakeup(String bundleName);

  void selectMakeup(MakeupEntity makeup);

  void setIsMakeupFlipPoints(int isFlip);

  void setMakeupIntensity(String intensityName, double value);

  void setMakeupIntensity(float value);

  void setExtraMakeup(int type, Uri uri);

  void setExtraMakeup(int type, String path);
}
