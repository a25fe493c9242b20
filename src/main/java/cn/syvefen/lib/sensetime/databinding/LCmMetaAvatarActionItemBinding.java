/*
 * Binds the avatar action item layout: a RelativeLayout root with a tag ImageView, two
 * MateImageView children and a plain view. inflate loads the layout, and bind finds all four
 * children by ID. A binding is returned only when each one is present, so none of the public
 * fields is null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaAvatarActionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBgTag;

    @NonNull
    public final MateImageView mivAction;

    @NonNull
    public final MateImageView mivBg;

    @NonNull
    public final View vBg;

    private LCmMetaAvatarActionItemBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView ivBgTag, @NonNull MateImageView mivAction, @NonNull MateImageView mivBg,
                                           @NonNull View vBg) {
        this.rootView = rootView;
        this.ivBgTag = ivBgTag;
        this.mivAction = mivAction;
        this.mivBg = mivBg;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaAvatarActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaAvatarActionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false returns the item root while still letting the
        // inflater create layout params for parent. attachToParent true then adds the root, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_meta_avatar_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaAvatarActionItemBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run as ivBgTag, mivAction, mivBg, vBg, and a break at any step leaves
        // id on that step's ID. For example, a layout lacking only vBg fails with a message ending
        // in ":id/vBg".
        missingId: {
            id = R.id.ivBgTag;
            ImageView ivBgTag = ViewBindings.findChildViewById(rootView, id);
            if (ivBgTag == null) {
                break missingId;
            }

            id = R.id.mivAction;
            MateImageView mivAction = ViewBindings.findChildViewById(rootView, id);
            if (mivAction == null) {
                break missingId;
            }

            id = R.id.mivBg;
            MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
            if (mivBg == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new LCmMetaAvatarActionItemBinding((RelativeLayout) rootView, ivBgTag,
                    mivAction, mivBg, vBg);
        }
        // getResourceName formats the ID as package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
