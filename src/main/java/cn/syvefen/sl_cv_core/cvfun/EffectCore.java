/*
 * Wraps an EffectManager built from a resource helper and the shared license helper, and forwards
 * effect calls to it: stickers, filters, composer nodes and their intensities, and per-frame
 * texture processing. The listener given to the constructor is attached right after the manager is
 * built, before init. process returns the manager's own result.
 */
package cn.syvefen.sl_cv_core.cvfun;

import android.content.Context;

import com.effectsar.labcv.core.effect.EffectManager;
import com.effectsar.labcv.core.effect.EffectResourceHelper;
import com.effectsar.labcv.core.license.EffectLicenseHelper;
import com.effectsar.labcv.core.util.LogUtils;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/**
 * effect 功能 kit
 * <p>
 * 注意：
 * 1、此类处理功能与 UI 相关，需要通过回调接口与 UI 交互
 *
 */
public class EffectCore {

    private EffectManager mEffectManager = null;

    public EffectCore(Context context, EffectManager.OnEffectListener callback) {
        mEffectManager = new EffectManager(context,
                new EffectResourceHelper(context),
                EffectLicenseHelper.getInstance(context));
        // mEffectManager 回调设置
        mEffectManager.setOnEffectListener(callback);
    }

    public int init() {
        // A non-zero result is logged and returned as is; the pipeline flag is set only when init
        // returns 0.
        int result = mEffectManager.init();
        if (result != 0) {
            LogUtils.e("mEffectManager.init() fail!! error code =" + result);
        } else {
            mEffectManager.setPipeline(true);
        }
        return result;
    }

    public void prepareCamera(boolean isFrontCamera) {
        // Tells the manager whether frames come from the front camera.
        mEffectManager.setCameraPosition(isFrontCamera);
    }

    public boolean process(int textureID, int width, int height, int format, int rotation, long timeStrap) {
        EffectsSDKEffectConstants.Rotation rotationEnum;
        // Every branch, the default included, yields CLOCKWISE_ROTATE_0, so a rotation of 90 or
        // 270 reaches the manager the same as 0.
        switch (rotation) {
            case 90:
                rotationEnum = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
                break;
            case 180:
                rotationEnum = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
                break;
            case 270:
                rotationEnum = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
                break;
            case 0:
            default:
                rotationEnum = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
                break;
        }
        return mEffectManager.process(textureID, width, height, format, rotationEnum, timeStrap);
    }

    /**
     * Passes a caller-chosen Rotation through unchanged, unlike the int overload above.
     */
    public boolean process(int textureID, int width, int height, int format, EffectsSDKEffectConstants.Rotation rotationEnum, long timeStrap) {
        return mEffectManager.process(textureID, width, height, format, rotationEnum, timeStrap);
    }

    public void applySticker(String sticker) {
        mEffectManager.setSticker(sticker);
    }

    public void applyFilter(String filter) {
        mEffectManager.setFilter(filter);
    }

    public void updateFilterIntensity(float value) {
        mEffectManager.updateFilterIntensity(value);
    }

    /**
     * Replaces the composer node set with these nodes and their intensity keys.
     */
    public void composerNodesInit(String[] composerNodes, String[] composerNodesIntensityKeys) {
        mEffectManager.setComposeNodes(composerNodes, composerNodesIntensityKeys);
    }

    /**
     * Same as the two-array form, with null keys.
     */
    public void composerNodesInit(String[] composerNodes) {
        mEffectManager.setComposeNodes(composerNodes, null);
    }

    public void appendNodes(String[] composerNodes) {
        mEffectManager.appendComposeNodes(composerNodes);
    }

    public void removeComposeNode(String[] composerNodes) {
        mEffectManager.removeComposeNode(composerNodes);
    }


    public void updateComposerNodeIntensity(String composerNode, String key, float intensity) {
        mEffectManager.updateComposerNodeIntensity(composerNode, key, intensity);
    }

    public void destroy() {
        if (mEffectManager != null) {
            mEffectManager.destroy();
        }
    }
}
