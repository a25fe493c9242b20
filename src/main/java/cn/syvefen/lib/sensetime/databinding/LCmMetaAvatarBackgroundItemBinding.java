/*
 * Binds the avatar background item layout, a FrameLayout root with a tag ImageView, a
 * MateImageView and a plain view. bind looks up the three children by ID and constructs the
 * binding only when all are found, so the public fields are non-null. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaAvatarBackgroundItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBgTag;

    @NonNull
    public final MateImageView ivColor;

    @NonNull
    public final View vBg;

    private LCmMetaAvatarBackgroundItemBinding(@NonNull FrameLayout rootView,
                                               @NonNull ImageView ivBgTag, @NonNull MateImageView ivColor, @NonNull View vBg) {
        this.rootView = rootView;
        this.ivBgTag = ivBgTag;
        this.ivColor = ivColor;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaAvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaAvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the return value for bind. A non-null parent
        // only shapes layout params, and one must be given when attachToParent is true since
        // addView is called on it.
        View root = inflater.inflate(R.layout.l_cm_meta_avatar_background_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaAvatarBackgroundItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks run ivBgTag, ivColor, vBg; if ivColor and vBg are both missing, id holds
        // R.id.ivColor when the block is left.
        missingId: {
            id = R.id.ivBgTag;
            ImageView ivBgTag = ViewBindings.findChildViewById(rootView, id);
            if (ivBgTag == null) {
                break missingId;
            }

            id = R.id.ivColor;
            MateImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root.
            return new LCmMetaAvatarBackgroundItemBinding((FrameLayout) rootView, ivBgTag,
                    ivColor, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
