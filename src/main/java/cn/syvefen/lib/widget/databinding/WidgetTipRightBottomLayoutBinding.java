/*
 * Wraps the tip layout whose root is a LinearLayout and holds typed references to its content
 * frame, top spacer, text view and arrow image. Either inflate overload inflates the layout and
 * then calls bind, and bind also accepts a view inflated elsewhere. bind resolves each child by id
 * in a fixed order and passes the results to the private constructor. None of the references
 * change after that.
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

public final class WidgetTipRightBottomLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * This points at the root view itself, so it is interchangeable with getRoot().
     */
    @NonNull
    public final LinearLayout llTipview;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView tvTipview;

    @NonNull
    public final ImageView viewArrow;

    private WidgetTipRightBottomLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull LinearLayout llTipview,
            @NonNull Space spaceTop, @NonNull TextView tvTipview, @NonNull ImageView viewArrow) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.llTipview = llTipview;
        this.spaceTop = spaceTop;
        this.tvTipview = tvTipview;
        this.viewArrow = viewArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTipRightBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTipRightBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root rather than the parent, and
        // bind works on the right view. Attaching happens only after that, which means
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.widget_tip_right_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTipRightBottomLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The children are checked in a fixed order: content_container, space_top, tv_tipview,
        // view_arrow. The first one not found decides which id reaches the exception below.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view exception.
            LinearLayout llTipview = (LinearLayout) rootView;

            id = R.id.space_top;
            Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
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

            return new WidgetTipRightBottomLayoutBinding((LinearLayout) rootView, contentContainer,
                    llTipview, spaceTop, tvTipview, viewArrow);
        }
        // If space_top is the first absent child, id still holds R.id.space_top, and the message
        // ends with the resource name in the form package:id/space_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
