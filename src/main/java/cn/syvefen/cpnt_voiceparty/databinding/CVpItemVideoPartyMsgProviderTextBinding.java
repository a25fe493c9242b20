/*
 * Binds the text chat message layout: a ConstraintLayout root holding six required child views,
 * among them an avatar, a rank icon, a medal container and two emoji text views. inflate inflates
 * the layout and passes the root to bind. bind checks each id in declaration order and either
 * builds the holder or throws, naming the first missing id.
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

/**
 * 组队房聊天区域文本聊天
 */
public final class CVpItemVideoPartyMsgProviderTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so its lookup needs no cast and a view of any class that carries this
     * id satisfies bind.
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

    /**
     * Called only from bind, which has already checked every argument against null.
     */
    private CVpItemVideoPartyMsgProviderTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull View guide, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivRankTop,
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
    public static CVpItemVideoPartyMsgProviderTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemVideoPartyMsgProviderTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive layout params; attachToParent below decides whether the
        // root is attached.
        View root = inflater.inflate(R.layout.c_vp_item_video_party_msg_provider_text, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first absent id, so when ivAvatar and tvContent are both missing, only
     * ivAvatar is reported.
     */
    @NonNull
    public static CVpItemVideoPartyMsgProviderTextBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.guide;
            // No cast here, unlike the other lookups, since the field type is View.
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankTop;
            ImageView ivRankTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRankTop == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; the child lookups do not
            // check this.
            return new CVpItemVideoPartyMsgProviderTextBinding((ConstraintLayout) rootView, guide,
                    ivAvatar, ivRankTop, medalContainer, tvContent, tvNickname);
        }
        // getResourceName resolves the id set by the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
