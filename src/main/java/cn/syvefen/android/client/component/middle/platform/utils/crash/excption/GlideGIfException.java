/*
 * Describes, as an IgnoreException, a null Bitmap reached through Glide's GIF frame loader while
 * an ImageView redraws its drawable.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class GlideGIfException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("Attempt to invoke virtual method 'int android.graphics.Bitmap.getWidth()' on a null object reference");
        // Two entries are partial frames: this one names only the GifFrameLoader class, the next
        // only the getIntrinsicWidth method and its file.
        stackString.add("com.bumptech.glide.load.resource.gif.GifFrameLoader");
        stackString.add("getIntrinsicWidth(GifDrawable.java");
        stackString.add("android.widget.ImageView.invalidateDrawable(ImageView");
        stackString.add("android.graphics.drawable.Drawable.invalidateSelf(Drawable");
        return stackString;
    }
}
