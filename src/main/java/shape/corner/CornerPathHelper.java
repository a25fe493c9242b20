package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapePath;

/**
 * Separates size resolution from drawing, so addCornerArc works on a plain pixel size.
 */
public class CornerPathHelper {

    /**
     * Resolves the corner size for the given bounds and passes it on to
     * {@link #addCornerArc(ShapePath, float, float, float)}.
     */
    public void addCornerPath(
            @NonNull ShapePath path,
            float centerX,
            float centerY,
            @NonNull RectF bounds,
            @NonNull CornerSize corner) {
        // Resolved against the given bounds on every call, so relative sizes follow the current
        // shape.
        float size = corner.getCornerSize(bounds);

        addCornerArc(
                path,
                centerX,
                centerY,
                size);
    }

    /** Adds the corner to the path; this base implementation only throws. */
    public void addCornerArc(@NonNull ShapePath path, float centerX, float centerY, float size) {
        throw null;
    }

}
