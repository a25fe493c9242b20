/*
 * Binds the child views of the c_vp_ease_row_received_room_give_a_follow layout to typed final
 * fields, so callers can reach them without looking them up again. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each required child by id, casts it, and
 * hands them all to the private constructor. The root must be a RelativeLayout; it serves both as
 * getRoot and as llSend. If any child is absent, bind stops at the first failed lookup and throws
 * a NullPointerException that names that id, and no binding is created.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowReceivedRoomGiveAFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final FrameLayout ivUserheadBg;

    /**
     * Not looked up by id: bind fills it with the root view, so llSend and getRoot return the same
     * object.
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final EmojiTextView tvChatcontent;

    @NonNull
    public final TextView tvFollowHouser;

    private CVpEaseRowReceivedRoomGiveAFollowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bubble,
            @NonNull ImageView ivUserhead, @NonNull FrameLayout ivUserheadBg, @NonNull RelativeLayout llSend,
            @NonNull EmojiTextView tvChatcontent, @NonNull TextView tvFollowHouser) {
        // Every argument is non-null here, because bind calls the constructor only after each
        // lookup has succeeded.
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.ivUserheadBg = ivUserheadBg;
        this.llSend = llSend;
        this.tvChatcontent = tvChatcontent;
        this.tvFollowHouser = tvFollowHouser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveAFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveAFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is left to
        // the next step, so the view is added at most once.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_give_a_follow, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveAFollowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each break leaves this block and skips the return, landing on the exception below with
        // id still naming the view that failed.
        missingId: {
            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.iv_userhead_bg;
            FrameLayout ivUserheadBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadBg == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so id keeps its previous value here; a root
            // that is not a RelativeLayout throws ClassCastException.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.tv_follow_houser;
            TextView tvFollowHouser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollowHouser == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomGiveAFollowBinding((RelativeLayout) rootView, bubble, ivUserhead,
                    ivUserheadBg, llSend, tvChatcontent, tvFollowHouser);
        }
        // For example, if bubble and iv_userhead are found but iv_userhead_bg is not, id holds
        // R.id.iv_userhead_bg, and getResourceName turns it into its full package:type/name string
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
