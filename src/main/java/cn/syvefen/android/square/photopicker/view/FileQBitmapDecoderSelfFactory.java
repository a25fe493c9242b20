/*
 * Gives a large-image viewer the pixel size of an image and a BitmapRegionDecoder for it. The
 * source is a content URI opened through the app ContentResolver when MediaHelper.checkAndroid_Q
 * passes and PathHelper sees a content URI; otherwise it is a file path. getImageInfo and made use
 * the same test, so both read the same source, and getImageInfo closes its stream through
 * closeQuietly.
 */
package cn.syvefen.android.square.photopicker.view;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.square.ui.largeImageView.factory.FileBitmapDecoderFactory;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileQBitmapDecoderSelfFactory extends FileBitmapDecoderFactory {
    /**
     * Path or URI string as received; the File constructor stores its absolute path.
     */
    private String qPath;

    public FileQBitmapDecoderSelfFactory(File file) {
        super(file);
        qPath = file.getAbsolutePath();
    }

    public FileQBitmapDecoderSelfFactory(String filePath) {
        super(filePath);
        qPath = filePath;
    }

    @Override
    public int[] getImageInfo() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: it reports the width and height without allocating pixels, and
            // leaves -1 in both when decoding fails.
            options.inJustDecodeBounds = true;
            if (MediaHelper.checkAndroid_Q()&&PathHelper.isContentUri(qPath)) {
                InputStream in = CornerStone.getContext().getContentResolver().openInputStream(Uri.parse(qPath));
                try {
                    BitmapFactory.decodeStream(in, new Rect(), options);
                } finally {
                    // Closing in finally releases the stream even if decodeStream throws.
                    closeQuietly(in);
                }
            } else {
                BitmapFactory.decodeFile(qPath, options);
            }
            return new int[]{
                    options.outWidth, options.outHeight
            };
        }catch (FileNotFoundException e){
            return new int[]{
                    0  , 0
            };
        }
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        if (MediaHelper.checkAndroid_Q()&&PathHelper.isContentUri(qPath)) {
            // The stream is closed as soon as newInstance returns or throws.
            try (InputStream in = CornerStone.getContext().getContentResolver().openInputStream(Uri.parse(qPath))) {
                return BitmapRegionDecoder.newInstance(in, false);
            }
        } else {
            return BitmapRegionDecoder.newInstance(qPath, false);
        }
    }

    /**
     * Null-tolerant close that drops any IOException, so cleanup never hides the decode result.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
