/*
 * Binds layout c_ct_view_msg_friend_moment_widget, a LinearLayout root containing an ImageView, a
 * nested LinearLayout and four TextViews. inflate creates the tree and passes it to bind. bind
 * looks up each required child by ID in field order, returns a fully filled binding if all exist,
 * and otherwise throws naming the first absent ID. rowContainer is not looked up: it is the root
 * cast to LinearLayout, so it is the same object that getRoot() returns.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewMsgFriendMomentWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivDundun;
    @NonNull
    public final LinearLayout llGoContainer;
    /**
     * Refers to the root LinearLayout, assigned by a cast in bind rather than found by ID.
     */
    @NonNull
    public final LinearLayout rowContainer;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGoInstall;
    @NonNull
    public final TextView tvGoReply;
    @NonNull
    public final TextView tvMsgContent;

    private CCtViewMsgFriendMomentWidgetBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDundun, @NonNull LinearLayout llGoContainer,
            @NonNull LinearLayout rowContainer,
            @NonNull TextView tvContent, @NonNull TextView tvGoInstall,
            @NonNull TextView tvGoReply, @NonNull TextView tvMsgContent) {
        this.rootView = rootView;
        this.ivDundun = ivDundun;
        this.llGoContainer = llGoContainer;
        this.rowContainer = rowContainer;
        this.tvContent = tvContent;
        this.tvGoInstall = tvGoInstall;
        this.tvGoReply = tvGoReply;
        this.tvMsgContent = tvMsgContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewMsgFriendMomentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewMsgFriendMomentWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. addView runs afterwards only when attachToParent is
        // true, which then needs a non-null parent. This way bind receives the layout's root and
        // not the parent.
        View root = inflater.inflate(R.layout.c_ct_view_msg_friend_moment_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewMsgFriendMomentWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID, so a break reports exactly which view was missing.
        // Traced example: iv_dundun, ll_go_container, tv_content and tv_go_install resolve,
        // tv_go_reply does not, so id is R.id.tv_go_reply and tv_msg_content is never searched.
        missingId: {
            id = R.id.iv_dundun;
            // findChildViewById walks the root's descendants only, so the root itself can never be
            // returned by these lookups.
            ImageView ivDundun = ViewBindings.findChildViewById(rootView, id);
            if (ivDundun == null) {
                break missingId;
            }

            id = R.id.ll_go_container;
            LinearLayout llGoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGoContainer == null) {
                break missingId;
            }

            // The cast replaces a lookup that could not return the root. A root of another type
            // throws ClassCastException here.
            LinearLayout rowContainer = (LinearLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_go_install;
            TextView tvGoInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvGoInstall == null) {
                break missingId;
            }

            id = R.id.tv_go_reply;
            TextView tvGoReply = ViewBindings.findChildViewById(rootView, id);
            if (tvGoReply == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            return new CCtViewMsgFriendMomentWidgetBinding((LinearLayout) rootView, ivDundun,
                    llGoContainer, rowContainer, tvContent, tvGoInstall, tvGoReply, tvMsgContent);
        }
        // getResourceName converts the int ID into a package:id/name string, so the failure
        // message shows a readable view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
