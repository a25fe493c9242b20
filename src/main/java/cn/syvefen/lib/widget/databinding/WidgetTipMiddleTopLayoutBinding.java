/*
 * Wraps the tip layout whose root is a LinearLayout and keeps typed references to its content
 * frame, bottom spacer, text view and arrow image. Both inflate overloads end in bind, and a view
 * inflated elsewhere can be passed to bind directly. bind looks up each child by id and builds the
 * object through the private constructor, so the references are fixed from then on.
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

public final class WidgetTipMiddleTopLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of looking
     * it up by id.
     */
    @NonNull
    public final LinearLayout llTipview;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final TextView tvTipview;

    @NonNull
    public final ImageView viewArrow;

    private WidgetTipMiddleTopLayoutBinding(@NonNull LinearLayout rootView,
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
    public static WidgetTipMiddleTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTipMiddleTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so a given parent only supplies
        // layout parameters and bind receives the layout's own root. Passing attachToParent as
        // true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_tip_middle_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTipMiddleTopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so the labeled break leaves id holding the
        // first child that could not be found, and no later lookups run.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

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

            return new WidgetTipMiddleTopLayoutBinding((LinearLayout) rootView, contentContainer,
                    llTipview, spaceBottom, tvTipview, viewArrow);
        }
        // The failing id becomes its full resource name. For example, if only the spacer is
        // absent, the name ends in id/space_bottom, and the exception message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
