/*
 * Binds the l_cm_meta_plaza_half_bubble_view layout, whose root is a LinearLayout holding a
 * content container, two ImageViews, a MateImageView and a TextView. inflate creates the tree and
 * passes the root to bind. bind resolves the five ids in order, casting each one to the declared
 * type. It builds the binding only if every lookup returns a view; otherwise it throws, naming the
 * first absent id. getRoot returns the root as a LinearLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaPlazaHalfBubbleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat halfBubbleContent;

    @NonNull
    public final ImageView ivBubbleBtn;

    /**
     * Declared as MateImageView rather than ImageView, so bind casts the found view to that class.
     */
    @NonNull
    public final MateImageView ivBubbleStatus;

    @NonNull
    public final ImageView ivHalfBubbleDot;

    @NonNull
    public final TextView tvBubbleStatus;

    private LCmMetaPlazaHalfBubbleViewBinding(@NonNull LinearLayout rootView,
                                              @NonNull LinearLayoutCompat halfBubbleContent, @NonNull ImageView ivBubbleBtn,
                                              @NonNull MateImageView ivBubbleStatus, @NonNull ImageView ivHalfBubbleDot,
                                              @NonNull TextView tvBubbleStatus) {
        this.rootView = rootView;
        this.halfBubbleContent = halfBubbleContent;
        this.ivBubbleBtn = ivBubbleBtn;
        this.ivBubbleStatus = ivBubbleStatus;
        this.ivHalfBubbleDot = ivHalfBubbleDot;
        this.tvBubbleStatus = tvBubbleStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaHalfBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaHalfBubbleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so that the root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_half_bubble_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaHalfBubbleViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId:
        {
            // halfBubbleContent is resolved first, so a layout missing it reports that id even if
            // other children are also absent.
            id = R.id.halfBubbleContent;
            LinearLayoutCompat halfBubbleContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (halfBubbleContent == null) {
                break missingId;
            }

            id = R.id.ivBubbleBtn;
            ImageView ivBubbleBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleBtn == null) {
                break missingId;
            }

            id = R.id.ivBubbleStatus;
            // A view with this id that is not a MateImageView throws ClassCastException here
            // rather than reaching the null check.
            MateImageView ivBubbleStatus = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleStatus == null) {
                break missingId;
            }

            // ivHalfBubbleDot and ivBubbleBtn share the ImageView type and are told apart only by
            // their ids.
            id = R.id.ivHalfBubbleDot;
            ImageView ivHalfBubbleDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHalfBubbleDot == null) {
                break missingId;
            }

            id = R.id.tvBubbleStatus;
            TextView tvBubbleStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleStatus == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all children are found, so a wrong root
            // type surfaces at this point.
            return new LCmMetaPlazaHalfBubbleViewBinding((LinearLayout) rootView, halfBubbleContent, ivBubbleBtn,
                    ivBubbleStatus, ivHalfBubbleDot, tvBubbleStatus);
        }
        // id holds whichever lookup broke out. For example, R.id.tvBubbleStatus if only the last
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
