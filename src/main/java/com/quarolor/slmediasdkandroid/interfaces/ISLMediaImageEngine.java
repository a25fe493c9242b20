/*
 * Declares an image filter engine. It sets a source image, applies lookup, path-based, typed or
 * lux filters, fetches the rendered frame or the processed image, and is destroyed with or without
 * an IExec callback. setSLFilter has three overloads, taking a path with an intensity, a LUT
 * bitmap with an intensity, or an int type with an intensity.
 */
package com.quarolor.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.utils.thread.IExec;

public interface ISLMediaImageEngine {

    void setSrcImage(Bitmap srcImage);

    void getFrameBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack callBack);

    void getProcessImage();

    void clearTemplate();

    void loadTexture(ILoadTargetTexture targetTexture);

    void setSLFilter(String slPath, float intesnity);

    void setSLREFilter(String slrePath);

    void destroy();

    void destroy(IExec iExec);

    void setSLFilter(Bitmap lutBitmap, float intensity);

    void setImageCallback(ISLImageCallback callback);

    void setLuxFilterIntensity(boolean isUpdateBitmap, float intensity, String luxPath,
            Bitmap newBitmap, float mSelectPowerPosition);

    void setSLFilter(int type, float intensity);

    /**
     * Nested callback that loads a texture by id and returns an int, and separately loads a model.
     */
    interface ILoadTargetTexture {
        int loadTexture(int targetTextureId);

        void loadModel();
    }
}
