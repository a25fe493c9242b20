/*
 * Supplies a large image from a file path in two ways. made() opens a region decoder on the file,
 * so parts of the image can be decoded one at a time. getImageInfo() reads only the image bounds
 * and returns {width, height}.
 */
package cn.syvefen.android.square.ui.largeImageView.factory;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

/**
 * Decodes an image file for LargeImageView.
 */
public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private final String path;

    public FileBitmapDecoderFactory(String filePath) {
        this.path = filePath;
    }

    public FileBitmapDecoderFactory(File file) {
        this.path = file.getAbsolutePath();
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(path, false);
    }

    @Override
    public int[] getImageInfo() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, so no pixel memory is allocated for the check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
