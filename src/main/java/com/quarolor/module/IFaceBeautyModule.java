/*
 * Extends IEffectModule, whose destroy, executeEvent, cameraChange and setRotationMode
 * AbstractEffectModule implements, with setters for beauty and filter values; each setter takes
 * one value and returns nothing.
 */
package com.quarolor.module;

/**
 * An effect module for face beauty (skin, color, reshape levels) and the beauty filter.
 */
public interface IFaceBeautyModule extends IEffectModule {
  void setMaxFaces(int maxFaces);

  /**
   * Takes an int flag rather than a boolean.
   */
  void setIsBeautyOn(int isBeautyOn);

  /**
   * The filter is chosen by name, and its strength is set separately through setFilterLevel.
   */
  void setFilterName(String filterName);

  void setFilterLevel(float level);

  void setBlurLevel(float level);

  void setColorLevel(float level);

  void setRedLevel(float level);

  void setEyeBright(float level);

  void setToothWhiten(float level);

  void setEyeEnlarging(float level);

  void setCheekThinning(float level);

  void setCheekV(float level);

  void setCheekNarrow(float level);

  void setCheekSmall(float level);

  void setIntensityNose(float level);

  void setIntensityForehead(float level);

  void setIntensityMouth(float level);

  void setIntensityChin(float level);

  void setIntensityLongNose(float level);

  void setIntensityEyeSpace(float level);

  void setIntensityEyeRotate(float level);

  void setIntensitySmile(float level);

  void setIntensityPhiltrum(float level);

  void setIntensityCanthus(float level);
}
