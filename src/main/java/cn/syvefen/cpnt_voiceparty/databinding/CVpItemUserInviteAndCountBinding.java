package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the c_vp_item_user_invite_and_count layout (the bottom row of the chat room user list
 * block, included there as bottomLayout); its root is a ConstraintLayout.
 */
public final class CVpItemUserInviteAndCountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CVpItemUserInviteAndCountBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemUserInviteAndCountBinding bind(@NonNull View rootView) {
        return new CVpItemUserInviteAndCountBinding((ConstraintLayout) rootView);
    }
}
