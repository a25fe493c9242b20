/*
 * Gives typed access to the c_vp_item_msg_provider_welcome_text layout: a plain View, two
 * ImageViews, a RingAvatarView, a MedalContainerView and two EmojiTextViews beneath a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind looks up the
 * seven views by id and wraps them with the root, or throws naming the first that is absent.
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

public final class CVpItemMsgProviderWelcomeTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so no subtype is checked or exposed for it.
     */
    @NonNull
    public final View guide;
    @NonNull
    public final ImageView imgWelcomeAdd;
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

    private CVpItemMsgProviderWelcomeTextBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull View guide, @NonNull ImageView imgWelcomeAdd,
                                                 @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivRankTop,
                                                 @NonNull MedalContainerView medalContainer,
                                                 @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.guide = guide;
        this.imgWelcomeAdd = imgWelcomeAdd;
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
    public static CVpItemMsgProviderWelcomeTextBinding bind(@NonNull View rootView) {
        int id;
        // All seven lookups break to the same exit, and each assigns id first, so id ends on the
        // first missing view. Order matters only for the message: with guide present and both
        // imgWelcomeAdd and ivAvatar missing, the exception names imgWelcomeAdd.
        missingId: {
            id = R.id.guide;
            // findChildViewById searches below the root, not the root itself, so an id carried
            // only by the root would count as missing.
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.imgWelcomeAdd;
            ImageView imgWelcomeAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgWelcomeAdd == null) {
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

            // The cast requires a ConstraintLayout root. It runs after every lookup, so a wrong
            // root type throws ClassCastException rather than the missing-view error.
            return new CVpItemMsgProviderWelcomeTextBinding((ConstraintLayout) rootView, guide,
                    imgWelcomeAdd, ivAvatar, ivRankTop, medalContainer, tvContent, tvNickname);
        }
        // The resource name has the package:id/entry form and is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpItemMsgProviderWelcomeTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderWelcomeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; attaching is done by
        // hand when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_welcome_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
