/*
 * Wraps a ConstraintLayout-rooted card layout in typed references to a background RoundImageView,
 * an ImageView and two text views, plus the root itself as clRootLayout. The inflate overloads
 * produce the tree and delegate to bind. bind casts the root, looks up the four children by ID and
 * throws naming the first one that is absent.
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

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemCardFeatureGiftWishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same view as rootView and getRoot; it comes from the root cast, not an ID
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clRootLayout;

    @NonNull
    public final RoundImageView ivBackground;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLevel;

    private CVpItemCardFeatureGiftWishBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRootLayout, @NonNull RoundImageView ivBackground,
            @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvLevel) {
        this.rootView = rootView;
        this.clRootLayout = clRootLayout;
        this.ivBackground = ivBackground;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvLevel = tvLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardFeatureGiftWishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardFeatureGiftWishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false; adding to
        // parent, if requested, follows as a separate step.
        View root = inflater.inflate(R.layout.c_vp_item_card_feature_gift_wish, parent, false);
        // The flag must only be true with a non-null parent; addView on null throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardFeatureGiftWishBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // The root cast comes before any id assignment and never breaks. A root that is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // error.
            ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

            id = R.id.ivBackground;
            RoundImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            return new CVpItemCardFeatureGiftWishBinding((ConstraintLayout) rootView, clRootLayout,
                    ivBackground, ivIcon, tvDesc, tvLevel);
        }
        // getResourceName gives the package:type/entry form, so a missing tvDesc produces a
        // message ending in id/tvDesc after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
