/*
 * Binds the select-friend title bar, a FrameLayout root that also serves as flTitle. It holds
 * fans_back and ivShare ImageViews and ivSearch, text_msg_title and tv_confirm TextViews. bind
 * resolves them in field order, skipping a lookup for flTitle, and throws a NullPointerException
 * naming the first id it fails to find. The inflate overloads load the layout and finish in bind,
 * so views built either way pass the same checks.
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

public final class CCtLayoutTitlebarSelectFriendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView fansBack;

    /**
     * Same object as rootView; it is never searched by id.
     */
    @NonNull
    public final FrameLayout flTitle;

    /**
     * Held as a TextView, so the view under the ivSearch id must be a TextView or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final TextView ivSearch;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView textMsgTitle;

    @NonNull
    public final TextView tvConfirm;

    private CCtLayoutTitlebarSelectFriendBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView fansBack, @NonNull FrameLayout flTitle, @NonNull TextView ivSearch,
            @NonNull ImageView ivShare, @NonNull TextView textMsgTitle,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.flTitle = flTitle;
        this.ivSearch = ivSearch;
        this.ivShare = ivShare;
        this.textMsgTitle = textMsgTitle;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTitlebarSelectFriendBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // For example, if ivShare is missing, fans_back and ivSearch have already been found and
        // id is R.id.ivShare when the block is left. text_msg_title and tv_confirm are not
        // searched.
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            // This reuses the root with no search, so id still holds R.id.fans_back here. A root
            // that is not a FrameLayout throws ClassCastException.
            FrameLayout flTitle = (FrameLayout) rootView;

            id = R.id.ivSearch;
            TextView ivSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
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

            return new CCtLayoutTitlebarSelectFriendBinding((FrameLayout) rootView, fansBack,
                    flTitle, ivSearch, ivShare, textMsgTitle, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutTitlebarSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitlebarSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent with a null parent throws
        // NullPointerException at addView below.
        View root = inflater.inflate(R.layout.c_ct_layout_titlebar_select_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
