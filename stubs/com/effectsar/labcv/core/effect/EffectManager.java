// Stand-in for the effect SDK's effect engine (com.effectsar.labcv.core.effect.EffectManager), part of
// an effect SDK whose native part doesn't load on the JVM: it keeps the effects asked for but draws
// none (process reports that nothing was drawn, so callers keep their input texture).
package com.effectsar.labcv.core.effect;

import android.content.Context;

import com.effectsar.labcv.core.license.EffectLicenseHelper;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EffectManager {

    public interface OnEffectListener {
        void onEffectInitialized();
    }

    private OnEffectListener listener;
    private final List<String> composeNodes = new ArrayList<>();
    private String sticker;
    private String filter;
    private float filterIntensity;
    private boolean frontCamera = true;

    public EffectManager(Context context, EffectResourceHelper resourceHelper, EffectLicenseHelper licenseHelper) {
    }

    public void setOnEffectListener(OnEffectListener listener) {
        this.listener = listener;
    }

    /** 0 on success; the effects start from their defaults, which the listener is told. */
    public int init() {
        if (listener != null) {
            listener.onEffectInitialized();
        }
        return 0;
    }

    public void setPipeline(boolean pipeline) {
    }

    public void setCameraPosition(boolean isFront) {
        frontCamera = isFront;
    }

    public boolean process(int srcTexture, int dstTexture, int width, int height,
                           EffectsSDKEffectConstants.Rotation rotation, long timestamp) {
        return false;
    }

    public void setSticker(String path) {
        sticker = path;
    }

    public void setFilter(String path) {
        filter = path;
    }

    public void updateFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setComposeNodes(String[] nodes, String[] tags) {
        composeNodes.clear();
        if (nodes != null) {
            composeNodes.addAll(Arrays.asList(nodes));
        }
    }

    public void appendComposeNodes(String[] nodes) {
        if (nodes != null) {
            composeNodes.addAll(Arrays.asList(nodes));
        }
    }

    public void removeComposeNode(String[] nodes) {
        if (nodes != null) {
            composeNodes.removeAll(Arrays.asList(nodes));
        }
    }

    public void updateComposerNodeIntensity(String node, String key, float intensity) {
    }

    public void destroy() {
        composeNodes.clear();
        sticker = null;
        filter = null;
    }
}
