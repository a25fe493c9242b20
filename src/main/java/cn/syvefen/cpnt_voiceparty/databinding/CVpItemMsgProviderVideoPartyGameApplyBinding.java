/*
 * Gives typed access to the c_vp_item_msg_provider_video_party_game_apply layout: a
 * RingAvatarView, a MedalContainerView, two EmojiTextViews and a TextView below a ConstraintLayout
 * root. inflate creates the layout and hands its root to bind. bind resolves the five views by id
 * and either builds the binding or throws, naming the first absent view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CVpItemMsgProviderVideoPartyGameApplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final EmojiTextView tvNickname;
    /**
     * Declared as a plain TextView, unlike tvContent and tvNickname, which are EmojiTextView.
     */
    @NonNull
    public final TextView tvOpenGame;

    private CVpItemMsgProviderVideoPartyGameApplyBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
                                                         @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname,
                                                         @NonNull TextView tvOpenGame) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
        this.tvOpenGame = tvOpenGame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderVideoPartyGameApplyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ivAvatar, medalContainer, tvContent, tvNickname, tvOpenGame. id is set
        // before each one, so breaking out leaves it at the first missing view. For example, it
        // holds R.id.tvNickname when the avatar, medals and content exist but tvNickname does not.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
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

            id = R.id.tvOpenGame;
            TextView tvOpenGame = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenGame == null) {
                break missingId;
            }

            // Reached only with all five views non-null; the root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new CVpItemMsgProviderVideoPartyGameApplyBinding((ConstraintLayout) rootView, ivAvatar,
                    medalContainer, tvContent, tvNickname, tvOpenGame);
        }
        // Runs only after a break, so id always refers to a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpItemMsgProviderVideoPartyGameApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without parent-generated layout
        // params, and it is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderVideoPartyGameApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the item root. When attachToParent is
        // true the root is added afterward, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_video_party_game_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
