/*
 * Supplies a corner size that ignores the bounds and returns the value given at construction.
 * Equality and hash code depend only on that value, so two instances built with the same float
 * compare equal.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/** A {@link CornerSize} that is fixed to a given size. */
public final class FixedCornerSize implements CornerSize {
    private final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }

        FixedCornerSize that = (FixedCornerSize) o;
        // This uses primitive ==, so a NaN size is equal only to the very same instance, through
        // the identity check above.
        return size == that.size;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{size});
    }
}
