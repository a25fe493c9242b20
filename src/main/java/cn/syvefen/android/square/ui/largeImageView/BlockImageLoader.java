package cn.syvefen.android.square.ui.largeImageView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import cn.syvefen.android.square.ui.largeImageView.factory.BitmapDecoderFactory;

/**
 * Decodes the picture of a BitmapDecoderFactory for LargeImageView, sampled down so its longer
 * side stays within the limit the view gives (large originals never load at full size).
 */
public class BlockImageLoader {

    public interface OnImageLoadListener {
        void onBlockImageLoadFinished();

        void onLoadImageSize(int imageWidth, int imageHeight);

        void onLoadFail(Exception e);
    }

    /** Returns the sampled bitmap, or throws what the decoder threw. */
    static Bitmap load(BitmapDecoderFactory factory, int maxSide) throws Exception {
        int[] size = factory.getImageInfo();
        int width = size[0];
        int height = size[1];
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("cannot read the image size");
        }
        int sample = 1;
        while (Math.max(width, height) / sample > maxSide) {
            sample *= 2;
        }
        BitmapRegionDecoder decoder = factory.made();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return decoder.decodeRegion(new Rect(0, 0, width, height), options);
        } finally {
            decoder.recycle();
        }
    }
}
