/*
 * Builds the Context a Material view should inflate with. If the view's attributes or default
 * style name a materialThemeOverlay, the context is wrapped with that overlay. Any android:theme
 * or app:theme from the attributes is then applied again on top, so a view-level theme still
 * overrides the overlay.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class MaterialThemeUtils {
    private static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    /**
     * android:theme wins over app:theme; 0 when neither is set.
     */
    @StyleRes
    private static int resolveThemeResId(@NonNull Context context, AttributeSet attrs) {
        TypedArray a2 = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidTheme = a2.getResourceId(0, 0);
        int appTheme = a2.getResourceId(1, 0);
        a2.recycle();
        return androidTheme == 0 ? appTheme : androidTheme;
    }

    /**
     * Reads materialThemeOverlay through the given default style attribute and style; 0 when none
     * is found.
     */
    @StyleRes
    private static int resolveOverlayResId(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray a2 = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayId = a2.getResourceId(0, 0);
        a2.recycle();
        return overlayId;
    }

    @NonNull
    public static Context wrapWithOverlay(@NonNull Context originalContext, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int overlayResId = resolveOverlayResId(originalContext, attrs, defStyleAttr, defStyleRes);
        // Checked only against the AppCompat ContextThemeWrapper; a wrapper already using this
        // overlay is returned as is, so the same overlay is not stacked twice.
        boolean wasContextAlreadyWrapped = originalContext instanceof ContextThemeWrapper && ((ContextThemeWrapper)originalContext).getThemeResId() == overlayResId;
        if (overlayResId != 0 && !wasContextAlreadyWrapped) {
            Context context = new ContextThemeWrapper(originalContext, overlayResId);
            int androidTheme = resolveThemeResId(originalContext, attrs);
            if (androidTheme != 0) {
                // Passing true as force lets the view's own theme override values set by the
                // overlay.
                context.getTheme().applyStyle(androidTheme, true);
            }

            return context;
        } else {
            return originalContext;
        }
    }
}
