/*
 * Inflates the c_vp_item_msg_provider_quick_gift layout and holds typed references to its root
 * ConstraintLayout, two FrameLayouts, two ImageViews and one TextView. Both inflate overloads end
 * in bind, which looks up each child by id once, in a fixed order. It either builds the binding or
 * throws for the first id it cannot find. Callers then read the public final fields instead of
 * searching the tree. The references are set once in the constructor, so one instance serves
 * exactly one inflated view tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderQuickGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final FrameLayout flGetterAvatar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivGetterAvatar;

    @NonNull
    public final TextView tvContent;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private CVpItemMsgProviderQuickGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flAvatar, @NonNull FrameLayout flGetterAvatar,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivGetterAvatar,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.flAvatar = flAvatar;
        this.flGetterAvatar = flGetterAvatar;
        this.ivAvatar = ivAvatar;
        this.ivGetterAvatar = ivGetterAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderQuickGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater builds no layout params for a container and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderQuickGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater make layout params for parent
        // without adding the view. The method then returns the inflated root itself, which bind
        // needs; with true it would return parent instead.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_quick_gift, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderQuickGiftBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.flAvatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.flGetterAvatar;
            FrameLayout flGetterAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flGetterAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivGetterAvatar;
            ImageView ivGetterAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivGetterAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CVpItemMsgProviderQuickGiftBinding((ConstraintLayout) rootView, flAvatar,
                    flGetterAvatar, ivAvatar, ivGetterAvatar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
