/*
 * Binds the invite-post success toast layout, whose root is a LinearLayout with no child
 * references kept. inflate inflates the layout and calls bind, which only checks and casts the
 * root view.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrLayoutViewToastInvitePostSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CUsrLayoutViewToastInvitePostSuccessBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrLayoutViewToastInvitePostSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CUsrLayoutViewToastInvitePostSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens below and requires
        // viewGroup to be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_usr_layout_view_toast_invite_post_success, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutViewToastInvitePostSuccessBinding bind(@NonNull View view) {
        // With no children to look up, the only failure cases are a null view, which throws here,
        // and a root that is not a LinearLayout, which throws ClassCastException on the cast.
        if (view != null) {
            return new CUsrLayoutViewToastInvitePostSuccessBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
