/*
 * Binds the c_usr_item_user_account_add layout, whose root is a RingUserAccountAddView with no
 * child fields. Inflating goes through bind, which checks for null and casts the root, so the
 * binding only gives typed access to that view through getRoot().
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserAccountAddView;

public final class CUsrItemUserAccountAddBinding implements ViewBinding {
    @NonNull
    private final RingUserAccountAddView rootView;

    private CUsrItemUserAccountAddBinding(@NonNull RingUserAccountAddView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RingUserAccountAddView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserAccountAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching depends on
        // attachToParent, and a true value requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_user_account_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserAccountAddBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups, so the only failure paths are a null rootView or a
        // ClassCastException when the root is not a RingUserAccountAddView.
        return new CUsrItemUserAccountAddBinding((RingUserAccountAddView) rootView);
    }
}
