/*
 * Binds c_usr_ring_user_account_add_view, whose views are inflated straight into a parent the
 * caller supplies. The binding holds no child fields, and its root is that parent. Only the
 * two-argument inflate exists, so a parent is always required.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrRingUserAccountAddViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CUsrRingUserAccountAddViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrRingUserAccountAddViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        // Checks for a null parent up front, because inflating and binding both rely on the
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload adds the layout's views to the parent. bind
        // then wraps the parent, not a newly created root.
        inflater.inflate(R.layout.c_usr_ring_user_account_add_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CUsrRingUserAccountAddViewBinding bind(@NonNull View rootView) {
        // Rejects null with the argument name, since nothing else is checked before the view is
        // stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CUsrRingUserAccountAddViewBinding(rootView);
    }
}
