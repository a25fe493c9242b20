/*
 * Binds the c_vp_view_multi_avatar layout, whose single required child is the rvAvatar
 * RecyclerView. There is no detached inflate: the layout's views are inflated straight into the
 * caller's parent, and that parent becomes the binding's root. getRoot therefore returns a
 * container the caller already owns, typed as a plain View.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewMultiAvatarBinding implements ViewBinding {

    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAvatar;

    private CVpViewMultiAvatarBinding(
            @NonNull android.view.View rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView rvAvatar) {
        this.rootView = rootView;
        this.rvAvatar = rvAvatar;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMultiAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because it becomes the root; without one there is nothing to
        // inflate into or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, and bind is then given
        // parent itself rather than a new view.
        inflater.inflate(R.layout.c_vp_view_multi_avatar, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewMultiAvatarBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // The lookup searches everything under rootView, so when rootView is the caller's parent
        // it also covers views that were there before inflation.
        missingId: {
            id = R.id.rvAvatar;
            androidx.recyclerview.widget.RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatar == null) {
                break missingId;
            }

            return new CVpViewMultiAvatarBinding(rootView, rvAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
