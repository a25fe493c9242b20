/*
 * Binds layout c_ct_view_lucky_star, whose RelativeLayout root contains a RingAvatarView, a nested
 * RelativeLayout and five TextViews. inflate creates the tree and forwards it to bind. bind
 * locates each descendant by ID in field order and constructs the binding only if every one is
 * present; otherwise it throws with the name of the first missing ID. rlContainer is the root
 * itself, so it and getRoot() are one object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewLuckyStarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    /**
     * Same RelativeLayout as rootView. It is assigned by casting the root in bind, not by an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlTag;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvStarTag;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final TextView tvTitle;

    private CCtViewLuckyStarBinding(@NonNull RelativeLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlTag, @NonNull TextView tvContent,
            @NonNull TextView tvStarTag, @NonNull TextView tvTag, @NonNull TextView tvTimer,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.rlContainer = rlContainer;
        this.rlTag = rlTag;
        this.tvContent = tvContent;
        this.tvStarTag = tvStarTag;
        this.tvTag = tvTag;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewLuckyStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewLuckyStarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attachment happens through
        // addView when requested, and needs a non-null parent then. bind therefore always sees the
        // inflated root.
        View root = inflater.inflate(R.layout.c_ct_view_lucky_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewLuckyStarBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, the target ID is written to id, so a break carries the first failure
        // to the error path. Traced example: avatar, rl_tag, tv_content, tv_star_tag and tv_tag
        // are found, tv_timer is not, so id is R.id.tv_timer and tv_title is never looked up.
        missingId: {
            id = R.id.avatar;
            // findChildViewById only examines the root's descendants, never the root view itself.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // A cast is needed because the child search cannot return the root. A root that is not
            // a RelativeLayout throws ClassCastException here.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.rl_tag;
            RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
            if (rlTag == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_star_tag;
            TextView tvStarTag = ViewBindings.findChildViewById(rootView, id);
            if (tvStarTag == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtViewLuckyStarBinding((RelativeLayout) rootView, avatar, rlContainer, rlTag,
                    tvContent, tvStarTag, tvTag, tvTimer, tvTitle);
        }
        // getResourceName maps the int to a package:id/name string, giving a readable message
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
