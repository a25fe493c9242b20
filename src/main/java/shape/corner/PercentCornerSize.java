/*
 * Computes a corner size as a fixed fraction of the bounds' height, ignoring width. The fraction
 * alone drives equals and hashCode.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/** A {@link CornerSize} that uses relative percentages of the height of the bounds as a size. */
public final class PercentCornerSize implements CornerSize {
    private final float percent;

    /**
     * The range annotation is only a lint hint: the constructor stores any value unchecked, and a
     * value above 1 yields a corner larger than the height.
     */
    public PercentCornerSize(@FloatRange(from = 0, to = 1) float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Width plays no part: with percent 0.5 and bounds 200 wide by 80 tall, the result is 0.5
        // * 80 = 40.
        return percent * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PercentCornerSize)) {
            return false;
        }

        PercentCornerSize that = (PercentCornerSize) o;
        return percent == that.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{percent});
    }
}
