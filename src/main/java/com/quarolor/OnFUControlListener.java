/*
 * Declares the callbacks a caller fires as effect settings change: effect and filter selection,
 * slider values for skin and each face-shape part, makeup by path, Uri or per-type intensity,
 * composer-node updates for beauty, palette, makeup and filters, and resets. Nearly all slider
 * callbacks take one float progress value; setMakeupItemIntensity alone takes a string type with a
 * double.
 */
package com.quarolor;

import android.content.Context;
import android.net.Uri;

import cn.syvefen.sl_cv_core.model.CVComposerNode;

import com.quarolor.entity.Effect;

import java.util.List;

public interface OnFUControlListener {

    void onEffectSelected(Effect effect, IEffectLoaded callback);

    void onEffectSelected(List<Effect> effectList, IEffectLoaded callback);

    void onFilterNameSelected(String filterName);

    void onFilterLevelSelected(float progress);

    void onBlurLevelSelected(float progress);

    void onColorLevelSelected(float progress);

    void onRedLevelSelected(float progress);

    void onEyeEnlargeSelected(float progress);

    void onCheekThinningSelected(float progress);

    void onIntensityChinSelected(float progress);

    void onIntensityForeheadSelected(float progress);

    void onIntensityNoseSelected(float progress);

    void onIntensityMouthSelected(float progress);

    /**
     * The blur type arrives as a float progress, like the level callbacks, not as an int.
     */
    void onBlurTypeSelected(float progress);

    void setMakeup(String path);

    void onSkinDetectSelected(float progress);

    void onSmileSelected(float progress);

    /**
     * A Uri choice comes with a Context, while onMakeupSelected(String) further down takes a plain
     * path.
     */
    void onMakeupSelected(Context context, Uri uri);

    void onCheekSmallSelected(float progress);

    void onCheekVSelected(float progress);

    void onLongNoseSelected(float progress);

    void onEyeBrightSelected(float progress);

    void onToothWhitenSelected(float progress);

    void onCheekNarrowSelected(float progress);

    void onEyeRotateSelected(float progress);

    void onEyeSpaceSelected(float progress);

    void onCanthusSelected(float progress);

    void onPhiltrumSelected(float progress);

    void resetBeautyParams();

    void setMakeupItemIntensity(String type, double intensity);

    void onMakeupSelected(String path);

    void setBeautyAndReshape(List<CVComposerNode> nodes);

    void setPalette(List<CVComposerNode> nodes);

    void removeComposeNode(String[] path);

    void setCkSticker(String name);

    void setCkMakeup(CVComposerNode node);

    void setCkFilter(String name, float intensity);

    void updateCkFilterIntensity(float intensity);

    void updateCkBeautyIntensity(CVComposerNode node);

    void updateCkMakeupIntensity(CVComposerNode node);

    void updateCkPaletteIntensity(CVComposerNode node);

    void resetStickState();

    /**
     * Two independent flags: one for the item and one for makeup.
     */
    void setIsMakeupFlipPoints(boolean itemFlipPoints, boolean isMakeupFlipPoints);
}
