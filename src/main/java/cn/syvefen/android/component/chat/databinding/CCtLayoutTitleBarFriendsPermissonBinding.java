/*
 * Binds the friends permisson title bar, a FrameLayout root with a back ImageView and TextViews
 * for title and confirm, all required. It searches the same three ids, in the same order, as the
 * friends moment title bar binding, but inflates its own layout resource. bind stops at the first
 * missing view and throws a NullPointerException naming it. Both inflate overloads end in bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutTitleBarFriendsPermissonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView textMsgTitle;

    @NonNull
    public final TextView tvConfirm;

    private CCtLayoutTitleBarFriendsPermissonBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBack, @NonNull TextView textMsgTitle, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.textMsgTitle = textMsgTitle;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsPermissonBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // For example, if only tv_confirm is missing, the first two lookups succeed. id is left at
        // R.id.tv_confirm when the block is exited, so the message names that resource.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.text_msg_title;
            TextView textMsgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // This is reached only when all three children were found. A root that is not a
            // FrameLayout throws ClassCastException here.
            return new CCtLayoutTitleBarFriendsPermissonBinding((FrameLayout) rootView, ivBack,
                    textMsgTitle, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsPermissonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsPermissonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching is done below on
        // request, and a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_layout_title_bar_friends_permisson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
