package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/**
 * A wrapper {@link CornerSize} that adds an additive offset to a {@code CornerSize}, e.g. if you
 * want to increase the corner sizes by 2 pixels, you can do:<br>
 * <pre>
 * <code>
 * CornerSize cornerSize = new OffsetCornerSize(2, relativeCornerSize);
 * </code>
 * </pre>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSize {
    private final CornerSize cornerSize;
    private final float offset;

    public OffsetCornerSize(float offset, @NonNull CornerSize cornerSize) {
        // Flattens nested wrappers into one level: offset 2 around offset 3 around a base becomes
        // offset 5 around that base. This way equals compares flattened forms.
        while (cornerSize instanceof OffsetCornerSize) {
            offset += ((OffsetCornerSize) cornerSize).offset;
            cornerSize = ((OffsetCornerSize) cornerSize).cornerSize;
        }
        this.cornerSize = cornerSize;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Clamped at zero once, on the combined offset: a base of 4 with offset -6 gives 0, never
        // a negative radius.
        return Math.max(0, cornerSize.getCornerSize(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OffsetCornerSize)) {
            return false;
        }

        OffsetCornerSize that = (OffsetCornerSize) o;
        return cornerSize.equals(that.cornerSize) && offset == that.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{cornerSize, offset});
    }
}
