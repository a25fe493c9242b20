/*
 * Wraps the invite-up-seat message item layout, exposing the avatar, medal container, content,
 * nickname and invite-open-mic views as final fields. Inflation always routes through bind, which
 * checks five child IDs one after another and only then calls the private constructor. The first
 * ID with no matching view ends the search with a NullPointerException naming that resource.
 * getRoot returns the ConstraintLayout root.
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

public final class CVpItemMsgProviderInviteUpSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final TextView tvInviteOpenMic;
    @NonNull
    public final EmojiTextView tvNickname;

    /**
     * Only bind calls this, and only once all five views have been found.
     */
    private CVpItemMsgProviderInviteUpSeatBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull RingAvatarView ivAvatar,
                                                  @NonNull MedalContainerView medalContainer,
                                                  @NonNull EmojiTextView tvContent,
                                                  @NonNull TextView tvInviteOpenMic,
                                                  @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvInviteOpenMic = tvInviteOpenMic;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderInviteUpSeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached item with default layout params, since no parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderInviteUpSeatBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the call returns the item itself rather than parent; when
        // attachToParent is true, the item is added to parent on the next lines.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_invite_up_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderInviteUpSeatBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the error message can name whichever ID failed.
        int id;
        missingId:
        {
            // Example: in a layout lacking only tvInviteOpenMic, the first three lookups succeed,
            // id is then set to tvInviteOpenMic, the null check breaks, and the exception names
            // that ID.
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

            id = R.id.tvInviteOpenMic;
            TextView tvInviteOpenMic = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteOpenMic == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            return new CVpItemMsgProviderInviteUpSeatBinding((ConstraintLayout) rootView, ivAvatar, medalContainer,
                    tvContent, tvInviteOpenMic, tvNickname);
        }
        // Resolves the integer ID to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
