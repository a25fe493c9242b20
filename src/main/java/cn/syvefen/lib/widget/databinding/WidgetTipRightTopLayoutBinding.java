/*
 * Holds typed references into the tip layout whose root is a LinearLayout: a content frame, a
 * bottom spacer, a text view and an arrow image. Callers get an instance from inflate, which
 * inflates the layout and forwards the root to bind, or by calling bind on a view they already
 * have. bind checks for each required child and only then calls the private constructor, so every
 * field is non-null once an instance exists.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.R;

import androidx.viewbinding.ViewBindings;

public final class WidgetTipRightTopLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * This is the root cast to LinearLayout, not a separate child, so it and rootView are one
     * object.
     */
    @NonNull
    public final LinearLayout llTipview;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final TextView tvTipview;

    @NonNull
    public final ImageView viewArrow;

    private WidgetTipRightTopLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull LinearLayout llTipview,
            @NonNull Space spaceBottom, @NonNull TextView tvTipview, @NonNull ImageView viewArrow) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.llTipview = llTipview;
        this.spaceBottom = spaceBottom;
        this.tvTipview = tvTipview;
        this.viewArrow = viewArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTipRightTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTipRightTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Because attachToRoot is false, the
        // inflated root is what reaches bind, and adding it to the parent is left to the branch
        // below.
        View root = inflater.inflate(R.layout.widget_tip_right_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTipRightTopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup. When a lookup returns null, the break skips the
        // remaining lookups and the constructor, leaving id set to that child for the error
        // message.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // Taking the root as the LinearLayout needs no lookup, so it cannot trigger the break,
            // but a root of another type fails here with ClassCastException.
            LinearLayout llTipview = (LinearLayout) rootView;

            id = R.id.space_bottom;
            Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.tv_tipview;
            TextView tvTipview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTipview == null) {
                break missingId;
            }

            id = R.id.view_arrow;
            ImageView viewArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewArrow == null) {
                break missingId;
            }

            return new WidgetTipRightTopLayoutBinding((LinearLayout) rootView, contentContainer,
                    llTipview, spaceBottom, tvTipview, viewArrow);
        }
        // getResourceName yields the package, type and entry name of the id, for example a name
        // ending in id/view_arrow when the arrow is the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
