/*
 * Contract for a frame renderer. onDrawFrame takes the preview buffer, camera texture, sizes,
 * matrices and timestamp, and returns an output texture id.
 */
package com.quarolor.slmediasdkandroid.capture.render;

import androidx.annotation.NonNull;

import com.quarolor.slmediasdkandroid.capture.config.Size;

/**
 * @Description sl渲染的主要方法
 */
public interface Renderer {
    int onDrawFrame(final byte[] data, final int texture, @NonNull Size inputSize, @NonNull Size outputSize, @NonNull Size exceptSize,
                    final float[] matrix, final float[] streamMatrix, long timestamp);

    void destroy();

    void release();

    void updateVertexData(Size exceptSize);

    void onCameraChange();
}
