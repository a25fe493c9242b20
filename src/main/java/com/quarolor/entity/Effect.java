package com.quarolor.entity;

import java.util.Set;

/**
 * One render effect item (a bundle folder at {@link #path}) handed to the face renderer.
 * effectType picks the renderer slot: 0 none, 1 sticker, 8 avatar, 18 segment, 20 bare,
 * 21 billboard; maxFace is how many faces it tracks.
 */
public class Effect {
    public String bundleName;
    public int resId;
    public String path;
    public int maxFace;
    public int effectType;
    public int description;
    /** Model ids the bundle needs, filled by the renderer from the bundle's config. */
    public Set<Integer> requirments;

    public Effect(String bundleName, int resId, String path, int maxFace, int effectType, int description) {
        this.bundleName = bundleName;
        this.resId = resId;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
    }

    public Effect(String path, int maxFace, int effectType) {
        this("", 0, path, maxFace, effectType, 0);
    }

    @Override
    public String toString() {
        return "Effect{path='" + path + "', maxFace=" + maxFace + ", effectType=" + effectType + '}';
    }
}
