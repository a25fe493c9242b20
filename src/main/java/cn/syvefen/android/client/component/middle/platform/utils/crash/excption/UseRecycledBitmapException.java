/*
 * Describes, as an IgnoreException, an ImageView drawing a BitmapDrawable whose bitmap was already
 * recycled, caught by the canvas draw check.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class UseRecycledBitmapException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        // The message ends at '@' before the bitmap's hash code; five frames follow innermost
        // first, from BaseCanvas.throwIfCannotDraw out to ImageView.onDraw.
        stackString.add("Canvas: trying to use a recycled bitmap android.graphics.Bitmap@");
        stackString.add("android.graphics.BaseCanvas.throwIfCannotDraw(BaseCanvas.java");
        stackString.add("android.graphics.RecordingCanvas.throwIfCannotDraw(RecordingCanvas.java");
        stackString.add("android.graphics.BaseRecordingCanvas.drawBitmap(BaseRecordingCanvas.java");
        stackString.add("android.graphics.drawable.BitmapDrawable.draw(BitmapDrawable.java");
        stackString.add("android.widget.ImageView.onDraw(ImageView.java");
        return stackString;
    }
}
