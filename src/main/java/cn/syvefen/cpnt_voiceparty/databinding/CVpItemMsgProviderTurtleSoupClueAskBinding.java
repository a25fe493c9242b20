/*
 * Gives typed access to the eight views of the c_vp_item_msg_provider_turtle_soup_clue_ask layout
 * beneath a ConstraintLayout root: a RingAvatarView, a MedalContainerView, a RelativeLayout, two
 * EmojiTextViews and three TextViews. inflate builds the layout and sends its root to bind. bind
 * is the only caller of the private constructor, so every instance holds all eight views. The
 * fields are final, and the binding keeps no other state.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderTurtleSoupClueAskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final EmojiTextView tvNickname;
    @NonNull
    public final TextView tvNot;
    @NonNull
    public final TextView tvNotImportant;

    private CVpItemMsgProviderTurtleSoupClueAskBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
                                                       @NonNull RelativeLayout rlContainer, @NonNull TextView tvConfirm,
                                                       @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname,
                                                       @NonNull TextView tvNot, @NonNull TextView tvNotImportant) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.rlContainer = rlContainer;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
        this.tvNot = tvNot;
        this.tvNotImportant = tvNotImportant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderTurtleSoupClueAskBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups share one exit. Each assigns id first, so a break leaves id at the first
        // view not found, in the order ivAvatar, medalContainer, rlContainer, tvConfirm,
        // tvContent, tvNickname, tvNot, tvNotImportant. With tvNot and tvNotImportant both absent,
        // only tvNot is reported.
        missingId: {
            id = R.id.ivAvatar;
            // findChildViewById searches the root's descendants but not the root, and returns null
            // if the root is not a ViewGroup; in that case this first check already breaks out.
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.rlContainer;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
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

            id = R.id.tvNot;
            TextView tvNot = ViewBindings.findChildViewById(rootView, id);
            if (tvNot == null) {
                break missingId;
            }

            id = R.id.tvNotImportant;
            TextView tvNotImportant = ViewBindings.findChildViewById(rootView, id);
            if (tvNotImportant == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a root of another type passes every
            // null check and then throws ClassCastException.
            return new CVpItemMsgProviderTurtleSoupClueAskBinding((ConstraintLayout) rootView, ivAvatar,
                    medalContainer, rlContainer, tvConfirm, tvContent, tvNickname, tvNot, tvNotImportant);
        }
        // The message names the resource in package:type/entry form, so a missing tvConfirm
        // appears as the module package followed by :id/tvConfirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpItemMsgProviderTurtleSoupClueAskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderTurtleSoupClueAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value for bind, while a non-null parent
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_turtle_soup_clue_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
