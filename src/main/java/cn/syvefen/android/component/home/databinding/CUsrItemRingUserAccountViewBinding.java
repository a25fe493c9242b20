/*
 * Binds the c_usr_item_ring_user_account_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate attaches the layout's
 * views to parent and then binds parent itself. That parent becomes getRoot(), and bind searches
 * it for the avatar, selection image and three text views. A missing child stops bind with a
 * NullPointerException naming its resource id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

/**
 * The root is typed as a plain View because it is whatever parent the caller passed, not a fixed
 * layout root.
 */
public final class CUsrItemRingUserAccountViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNick;

    private CUsrItemRingUserAccountViewBinding(@NonNull View rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivSelected,
            @NonNull TextView tvDelete, @NonNull TextView tvDesc, @NonNull TextView tvNick) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSelected = ivSelected;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemRingUserAccountViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Unlike the other bindings, there is no overload without a parent, because the layout's
        // views need a container to be added to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's
        // views become children of parent here.
        inflater.inflate(R.layout.c_usr_item_ring_user_account_view, parent);
        // Binding parent rather than the inflated result means the id lookups run over parent's
        // children, including any it held before this call.
        return bind(parent);
    }

    @NonNull
    public static CUsrItemRingUserAccountViewBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first miss, report its resource name.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            return new CUsrItemRingUserAccountViewBinding(rootView, ivAvatar, ivSelected, tvDelete,
                    tvDesc, tvNick);
        }
        // The message names the id from the last assignment before the break, for example
        // iv_selected if that image view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
