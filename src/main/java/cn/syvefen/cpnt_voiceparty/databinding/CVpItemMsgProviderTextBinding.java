/*
 * Gives typed access to the views of the c_vp_item_msg_provider_text layout: a plain View, a
 * RingAvatarView, an ImageView, a MedalContainerView and two EmojiTextViews under a
 * ConstraintLayout root. inflate creates the layout and feeds its root to bind. bind resolves each
 * view by id among the root's children and either returns a binding with all six set or throws.
 * Callers may also bind a root they inflated themselves.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so anything beyond View methods needs a cast by the caller.
     */
    @NonNull
    public final View guide;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivRankTop;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final EmojiTextView tvNickname;

    private CVpItemMsgProviderTextBinding(@NonNull ConstraintLayout rootView, @NonNull View guide,
                                          @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivRankTop,
                                          @NonNull MedalContainerView medalContainer, @NonNull EmojiTextView tvContent,
                                          @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.guide = guide;
        this.ivAvatar = ivAvatar;
        this.ivRankTop = ivRankTop;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderTextBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns six null checks into one exit. The first failed lookup breaks
        // out with id still holding that view's id, and the code after the block reports it.
        // Lookups run in field order, so if both tvContent and tvNickname are absent, only
        // tvContent is named.
        missingId: {
            id = R.id.guide;
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankTop;
            ImageView ivRankTop = ViewBindings.findChildViewById(rootView, id);
            if (ivRankTop == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new CVpItemMsgProviderTextBinding((ConstraintLayout) rootView, guide, ivAvatar,
                    ivRankTop, medalContainer, tvContent, tvNickname);
        }
        // getResourceName gives the package:type/entry form, so a missing medalContainer is
        // reported as the module's package followed by :id/medalContainer, inside a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpItemMsgProviderTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects, not
        // the parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
