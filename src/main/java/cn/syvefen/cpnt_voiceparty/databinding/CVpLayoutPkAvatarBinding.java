/*
 * Binds the PK avatar layout: one avatar view plus two image views, looked up under the given root
 * as ivAvatar, ivMedal and ivResult in that order. Instances come only from bind, which either
 * returns a holder whose fields are all non-null or throws. inflate loads the layout into a
 * non-null parent and binds on that parent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutPkAvatarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final ImageView ivResult;

    /**
     * Stores the looked-up views; private so every instance has passed bind's null checks.
     */
    private CVpLayoutPkAvatarBinding(@NonNull View rootView, @NonNull RingAvatarView ivAvatar,
                                     @NonNull ImageView ivMedal, @NonNull ImageView ivResult) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivMedal = ivMedal;
        this.ivResult = ivResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutPkAvatarBinding bind(@NonNull View rootView) {
        int id;
        // A lookup returning null breaks here, so the throw reports the first id in lookup order
        // that is absent; with ivMedal and ivResult both missing, only ivMedal is named.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivMedal;
            ImageView ivMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.ivResult;
            ImageView ivResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            return new CVpLayoutPkAvatarBinding(rootView, ivAvatar, ivMedal, ivResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code parent} is {@code null}.
     */
    @NonNull
    public static CVpLayoutPkAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views become children of parent, and parent is what bind searches and what
        // getRoot later returns.
        inflater.inflate(R.layout.c_vp_layout_pk_avatar, parent);
        return bind(parent);
    }
}
