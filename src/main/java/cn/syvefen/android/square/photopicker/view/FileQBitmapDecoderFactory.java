/*
 * Gives a large-image viewer the pixel size of an image and a BitmapRegionDecoder for it. The
 * source is a content URI opened through the app ContentResolver when MediaHelper.checkAndroid_Q
 * passes and PathHelper sees a content URI; otherwise it is a plain file path. getImageInfo and
 * made apply the same test, so both always read the same source.
 */
package cn.syvefen.android.square.photopicker.view;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileQBitmapDecoderFactory extends cn.syvefen.android.square.ui.largeImageView.factory.FileBitmapDecoderFactory {
    /**
     * The path or URI string as received; the File constructor stores its absolute path.
     */
    private String qPath;

    public FileQBitmapDecoderFactory(File file) {
        super(file);
        qPath = file.getAbsolutePath();
    }

    public FileQBitmapDecoderFactory(String filePath) {
        super(filePath);
        qPath = filePath;
    }

    @Override
    public int[] getImageInfo() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag the decode fills only outWidth and outHeight and allocates no pixels;
            // if the decode fails, both are left at -1.
            options.inJustDecodeBounds = true;
            if (MediaHelper.checkAndroid_Q()&&PathHelper.isContentUri(qPath)) {
                InputStream in = CornerStone.getContext().getContentResolver().openInputStream(Uri.parse(qPath));
                try {
                    BitmapFactory.decodeStream(in, new Rect(), options);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ignored) {
                    }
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
            // try-with-resources closes the stream once newInstance returns or throws.
            try (InputStream in = CornerStone.getContext().getContentResolver().openInputStream(Uri.parse(qPath))) {
                return BitmapRegionDecoder.newInstance(in, false);
            }
        } else {
            return BitmapRegionDecoder.newInstance(qPath, false);
        }
    }
}
