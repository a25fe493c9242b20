/*
 * Binds the friends moment title bar: a FrameLayout root with a back ImageView and two TextViews,
 * title and confirm, all required. bind looks them up in that order, and the first one missing
 * ends the search; its resource name goes into a NullPointerException. The inflate overloads load
 * the layout and always finish in bind, so both paths check the same views.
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

public final class CCtLayoutTitleBarFriendsMomentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView textMsgTitle;

    @NonNull
    public final TextView tvConfirm;

    private CCtLayoutTitleBarFriendsMomentBinding(@NonNull FrameLayout rootView,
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
    public static CCtLayoutTitleBarFriendsMomentBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // For example, if text_msg_title is absent, id equals R.id.text_msg_title when the block
        // is left. tv_confirm is never searched, and the message names text_msg_title.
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

            // The root is cast only once every child has been found. A root that is not a
            // FrameLayout throws ClassCastException here.
            return new CCtLayoutTitleBarFriendsMomentBinding((FrameLayout) rootView, ivBack,
                    textMsgTitle, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attach set to false gives the root layout params from the
        // parent. Attaching happens by hand below, and passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_title_bar_friends_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
