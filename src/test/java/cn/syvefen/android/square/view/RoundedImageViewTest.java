/*
 * Draws a RoundedImageView into a real bitmap to check that a 10×10 picture in a 100×100 view is
 * scaled up and not just painted at its own size.
 */
package cn.syvefen.android.square.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImageViewTest {

    @Test
    public void aSmallBitmapScaledUpToFillTheViewIsDrawnWhole() {
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.RED);
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication());
        // The radius only rounds the corners; the centre pixel checked below lies well inside any
        // rounding.
        view.setCornerRadius(10);
        view.setImageBitmap(small);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at exactly 100×100 gives the view a size before it draws.
        view.layout(0, 0, 100, 100);

        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));

        // The centre point (50, 50) is outside the 10×10 area a bitmap at its own size would
        // cover, so red there means the bitmap was scaled to fill the view.
        assertEquals(Color.RED, out.getPixel(50, 50));
    }
}
