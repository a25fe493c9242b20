/*
 * Holds one image to share, taken from a file, URL string, Drawable, Bitmap or Uri. Each
 * constructor fills only its own field and leaves the others null, so code reading it must check
 * which field is set.
 */
package cn.syvefen.android.lib.share.media;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * Reports IMAGE, whose toString is "0".
 */
public class SLImage extends BaseMediaObject {
    public File file;
    public String imgUrl;
    public Drawable drawable;
    public Bitmap bitmap;
    public Uri imgUri;

    @Override
    public MediaType getMediaType() {
        return MediaType.IMAGE;
    }

    public SLImage(File file) {
        this.file = file;
    }

    public SLImage(String mediaUrl) {

        this.imgUrl = mediaUrl;
    }

    public SLImage(Drawable resource) {
        this.drawable = resource;
    }

    public SLImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public SLImage(Uri imgUri) {
        this.imgUri = imgUri;
    }

}
