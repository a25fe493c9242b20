/*
 * Declares a source of BitmapRegionDecoder instances, whose made() may throw IOException, plus
 * image details returned as an int array.
 */
package cn.syvefen.android.square.ui.largeImageView.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Bitmap解码器工厂。
 *
 * <p>用于源源不断的生产BitmapDecoder</p>
 */
public interface BitmapDecoderFactory {

    /**
     * 生产解码器
     *
     * @return BitmapDecoder.
     */
    BitmapRegionDecoder made() throws IOException;

    int[] getImageInfo();

}
