/*
 * Image quality kit: on top of the base ImageUtil it creates an ImageQualityManager, points it at
 * a model directory, and lets callers switch a quality mode on or off, process a texture and pass
 * camera ISO data. initFuncKit must come first, as every other call uses mImageQuality. release
 * frees the base ImageUtil and then the manager. configureFunc and apply from ISLCVFuncInter do
 * nothing here.
 */
package cn.syvefen.sl_cv_core.cvfun;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.syvefen.sl_cv_core.ISLCVFuncInter;
import cn.syvefen.sl_cv_core.bridge.ICVRenderApply;
import cn.syvefen.sl_cv_core.model.CVComposerNode;

import com.effectsar.labcv.core.lens.ImageQualityInterface;
import com.effectsar.labcv.core.lens.ImageQualityManager;
import com.effectsar.labcv.core.lens.ImageQualityResourceHelper;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * 画质处理功能类
 *
 * 【注意】
 * 1、所有方法默认都是在 GL 线程调用
 *
 */
public class QualityFuncKit extends AbsFuncKit implements ISLCVFuncInter {

    public static int TYPE_QUALITY_ENHANCE = -1;
    public static int TYPE_QUALITY_VIDEO_SR = -2;
    private ImageQualityInterface mImageQuality;


    @Override
    public void configureFunc(@NonNull ICVRenderApply glTask, @NonNull ArrayList<CVComposerNode> requestComposerNodes, @NonNull ArrayList<String> requestStickers) {
        // empty
    }

    @Override
    public void initFuncKit(Context context) {
        // super runs first so mImageUtil exists when it is handed to the manager's init below.
        super.initFuncKit(context);
        mImageQuality = new ImageQualityManager(context, new ImageQualityResourceHelper(context.getApplicationContext()));
        // Model files are read from the app's external "assets" files directory.
        // getExternalFilesDir can return null when storage is not available; the internal files directory is used then.
        File modelDir = context.getExternalFilesDir("assets");
        if (modelDir == null) {
            modelDir = new File(context.getFilesDir(), "assets");
        }
        String modelPath = modelDir.getAbsolutePath();
        mImageQuality.init(modelPath, mImageUtil);
    }

    @Override
    public void apply(@NonNull String panel, float strength) {
        // empty
    }


    public void applyFunc(int functionCode, boolean isOpen) {
        // -1 不做处理
        if (functionCode == -1) {
            // TYPE_QUALITY_ENHANCE is also -1, so passing it returns here and changes nothing.
            return;
        }
        EffectsSDKEffectConstants.ImageQualityType type = EffectsSDKEffectConstants.ImageQualityType.IMAGE_QUALITY_TYPE_ONEKEY_ENHANCE;
        // Only -2 selects VIDEO_SR; any other code, e.g. 0 or 5, keeps ONEKEY_ENHANCE.
        if (functionCode != TYPE_QUALITY_ENHANCE && functionCode == TYPE_QUALITY_VIDEO_SR) {
            type = EffectsSDKEffectConstants.ImageQualityType.IMAGE_QUALITY_TYPE_VIDEO_SR;
        }
        mImageQuality.selectImageQuality(type, isOpen);
    }

    /**
     * 画质处理纹理
     */
    public int processTexture(int texture, int width, int height, ImageQualityInterface.ImageQualityResult result) {
        // The caller reads the output texture and size from result after the call, as
        // SLCVInnerRenderDetail does.
        return mImageQuality.processTexture(texture, width, height, result);
    }

    /**
     * 设置相机 iso 信息
     *
     * @param isoValue      iso值
     * @param exposureTime  曝光时间
     */
    public void configIsoInfo(int isoValue, int exposureTime) {
        mImageQuality.setCameraIsoInfo(isoValue, exposureTime);
    }

    /**
     * 纹理释放
     */
    @Override
    public void release() {
        super.release();
        // Guards against release before initFuncKit.
        if (mImageQuality != null) {
            mImageQuality.destroy();
        }
    }

}
