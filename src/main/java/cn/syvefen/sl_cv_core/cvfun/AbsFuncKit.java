/*
 * Base for the CV function kits: holds an ImageUtil that does texture conversions, created in
 * initFuncKit and freed in release. recovery and transToPortrait run a texture through a flip and
 * rotation and return a 2D texture. test reads a texture back into a Bitmap. initFuncKit must run
 * before any conversion, since every one goes through mImageUtil.
 */
package cn.syvefen.sl_cv_core.cvfun;

import android.content.Context;
import android.graphics.Bitmap;

import cn.syvefen.sl_cv_core.bridge.ICVRenderApply;

import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/**
 * CV 基础功能抽象类
 * 作用：
 * 1、抽离 CV 中基础功能，以方便后期扩展
 * <p>
 * 注意：
 * 1、部分处理的图像转换的方法默认都是在相同 Gl 上下文中完成
 *
 */
public class AbsFuncKit {
    protected ICVRenderApply glTask;

    protected ImageUtil mImageUtil;

    public void initFuncKit(Context context) {
        // Prepare image util
        mImageUtil = new ImageUtil();
    }

    /**
     * UI输出方向 纹理转换
     *
     * @param textureId     纹理 id
     * @param rotate        旋转角度
     * @param horizontal    是否水平翻转
     * @param vertical      是否垂直翻转
     * @param textureWidth  纹理宽度
     * @param textureHeight 纹理高度
     * @return 最终纹理
     */
    public int recovery(int textureId, int rotate, boolean horizontal, boolean vertical, int textureWidth, int textureHeight) {
        // The flip is added to the transition before the rotate, and input and output are both 2D
        // textures of the given size.
        ImageUtil.Transition circulation = new ImageUtil.Transition().flip(horizontal, vertical).rotate(rotate);
        return mImageUtil.transferTextureToTexture(textureId, EffectsSDKEffectConstants.TextureFormat.Texure2D, EffectsSDKEffectConstants.TextureFormat.Texure2D,
                textureWidth, textureHeight, circulation);
    }

    /**
     * 准备接收纹理
     *
     * @param textureWidth  纹理宽度
     * @param textureHeight 纹理高度
     * @return 初始化后的纹理
     */
    public int prepareTexture(int rotate, int textureWidth, int textureHeight) {
        return mImageUtil.prepareTexture(textureWidth, textureHeight);
    }

    /**
     * 纹理释放
     */
    public void release() {
        // mImageUtil is null until initFuncKit runs, so release does nothing before init.
        if (mImageUtil != null) {
            mImageUtil.release();
        }
    }

    /**
     * 测试：将纹理转换为 Bitmap
     */
    public Bitmap test(int textId, int width, int height, AbsCVFunc.CVTextureFormat type) {
        // Any format other than Texure2D, null included, is read as an OES texture.
        if (type == AbsCVFunc.CVTextureFormat.Texure2D) {
            return mImageUtil.transferTextureToBitmap(textId, EffectsSDKEffectConstants.TextureFormat.Texure2D, width, height);
        } else {
            return mImageUtil.transferTextureToBitmap(textId, EffectsSDKEffectConstants.TextureFormat.Texture_Oes, width, height);
        }
    }

    /**
     * 转换输出texture方向
     */
    public int transToPortrait(int textId, AbsCVFunc.CVTextureFormat inFormat, int width, int height, ImageUtil.Transition transition) {
        // Output is always a 2D texture; only the input format follows inFormat, and any value but
        // Texure2D is treated as OES.
        if (inFormat == AbsCVFunc.CVTextureFormat.Texure2D) {
            return mImageUtil.transferTextureToTexture(textId, EffectsSDKEffectConstants.TextureFormat.Texure2D, EffectsSDKEffectConstants.TextureFormat.Texure2D,
                    width, height, transition);
        } else {
            return mImageUtil.transferTextureToTexture(textId, EffectsSDKEffectConstants.TextureFormat.Texture_Oes, EffectsSDKEffectConstants.TextureFormat.Texure2D,
                    width, height, transition);
        }
    }

}
