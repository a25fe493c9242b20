/*
 * Binds a notice layout with a background image, a gift image and a text view inside a
 * ConstraintLayout root. inflate always finishes with bind, which casts the root into container
 * and then looks up ivDriftBg, ivGift and tvContent in turn. The first id that cannot be found is
 * reported by name in a NullPointerException.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutDriftNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself, so it and getRoot always return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivDriftBg;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvContent;

    private CVpLayoutDriftNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivDriftBg,
            @NonNull ImageView ivGift, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.container = container;
        this.ivDriftBg = ivDriftBg;
        this.ivGift = ivGift;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutDriftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutDriftNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the optional addView below.
        View root = inflater.inflate(R.layout.c_vp_layout_drift_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutDriftNoticeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run top to bottom and stop at the first miss, so with both ivGift and tvContent
        // absent the error names ivGift.
        missingId: {
            // Cast, not looked up, so this view needs no id check and can never be the one named
            // in the exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivDriftBg;
            ImageView ivDriftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDriftBg == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CVpLayoutDriftNoticeBinding((ConstraintLayout) rootView, container, ivDriftBg,
                    ivGift, tvContent);
        }
        // getResourceName expands id, which holds the failed lookup's resource id, into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
