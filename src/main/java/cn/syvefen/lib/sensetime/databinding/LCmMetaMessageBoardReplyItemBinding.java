/*
 * Binds the l_cm_meta_message_board_reply_item layout to typed fields. It follows the same path as
 * the publish item: inflate creates the view tree and passes the root to bind, and bind resolves
 * each id in order before calling the constructor. This layout adds llReply and replyAvatar to the
 * publish item's children, so seven ids must resolve instead of five. Any id that is absent ends
 * the lookup with a NullPointerException naming it. The root must be a FrameLayout, and every
 * field is set once in the constructor and never reassigned.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaMessageBoardReplyItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHighlight;

    @NonNull
    public final LinearLayoutCompat llMsgView;

    @NonNull
    public final LinearLayoutCompat llReply;

    /**
     * Typed as RingAvatarView like savAvatar; both are resolved separately by their own ids in
     * bind.
     */
    @NonNull
    public final RingAvatarView replyAvatar;

    @NonNull
    public final RingAvatarView savAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTag;

    private LCmMetaMessageBoardReplyItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHighlight,
                                                @NonNull LinearLayoutCompat llMsgView, @NonNull LinearLayoutCompat llReply,
                                                @NonNull RingAvatarView replyAvatar, @NonNull RingAvatarView savAvatar,
                                                @NonNull TextView tvContent, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivHighlight = ivHighlight;
        this.llMsgView = llMsgView;
        this.llReply = llReply;
        this.replyAvatar = replyAvatar;
        this.savAvatar = savAvatar;
        this.tvContent = tvContent;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaMessageBoardReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attachment; the caller
        // must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaMessageBoardReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if present, only supplies layout params here. Passing false keeps the return
        // value as the layout root that bind expects.
        View root = inflater.inflate(R.layout.l_cm_meta_message_board_reply_item, parent, false);
        if (attachToParent) {
            // Adding the root by hand after inflation gives the same tree as attachToRoot true,
            // but still lets bind receive the inflated root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaMessageBoardReplyItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id
        // recording which lookup failed.
        missingId:
        {
            id = R.id.ivHighlight;
            ImageView ivHighlight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHighlight == null) {
                break missingId;
            }

            id = R.id.llMsgView;
            LinearLayoutCompat llMsgView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llMsgView == null) {
                break missingId;
            }

            // llReply is checked before the avatars. If both llReply and replyAvatar are absent,
            // the exception names llReply only, because the lookup stops at the first gap.
            id = R.id.llReply;
            LinearLayoutCompat llReply = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llReply == null) {
                break missingId;
            }

            id = R.id.replyAvatar;
            RingAvatarView replyAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (replyAvatar == null) {
                break missingId;
            }

            id = R.id.savAvatar;
            RingAvatarView savAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (savAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Argument order must match the constructor parameters. llReply and llMsgView share a
            // type, so swapping them would still compile.
            return new LCmMetaMessageBoardReplyItemBinding((FrameLayout) rootView, ivHighlight,
                    llMsgView, llReply, replyAvatar, savAvatar, tvContent, tvTag);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
