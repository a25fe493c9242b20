/*
 * Binds the c_usr_item_user_account_provider layout, a ConstraintLayout root holding one required
 * RingUserAccountItemView with id user_account_view. Both inflate overloads inflate without
 * attaching, optionally add the view to parent, and then call bind. bind looks up that child and
 * throws a NullPointerException naming its id if it is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserAccountItemView;

import androidx.viewbinding.ViewBindings;

public final class CUsrItemUserAccountProviderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingUserAccountItemView userAccountView;

    private CUsrItemUserAccountProviderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingUserAccountItemView userAccountView) {
        this.rootView = rootView;
        this.userAccountView = userAccountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserAccountProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserAccountProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false only gives the inflater layout params. Adding the
        // view to a parent happens on the next lines and requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_user_account_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserAccountProviderBinding bind(@NonNull View rootView) {
        // Look up the required child; on a miss, report its resource name.
        int id;
        missingId: {
            id = R.id.user_account_view;
            RingUserAccountItemView userAccountView = ViewBindings.findChildViewById(rootView, id);
            if (userAccountView == null) {
                break missingId;
            }

            // The root cast runs only after the child lookup succeeds, so it throws
            // ClassCastException only when the child exists and the root is not a
            // ConstraintLayout.
            return new CUsrItemUserAccountProviderBinding((ConstraintLayout) rootView,
                    userAccountView);
        }
        // Only one id is assigned in the block, so a failure here always names user_account_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
