/*
 * Declares the avatar engine's operations: setting face parameters by id and value, position, view
 * size, rotation, swapping and coloring parts, reading points and saving bundles.
 */
package com.quarolor.pta.shape;

public interface IAvatarEngine {

    void setFacePupParams(String id, float value);

    void setPosition(float x, float y, float z);

    float[] getPoint(int value);

    void setView(int w, int h);

    void setRotationDelta(float delta);

    void setRotation(float rot);

    void setAvatarComponent(int part, String bytes);

    void setAvatarComponentColor(int part, float r, float g, float b);

    void saveBundle(String bytes, String bytes2);

}
