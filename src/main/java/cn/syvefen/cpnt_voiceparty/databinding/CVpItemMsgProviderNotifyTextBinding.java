/*
 * Binds the notify-text message item layout: a LinearLayout root containing a RelativeLayout
 * bubble, an avatar and the content text. bind resolves bubble, ivAvatar and tvContent in that
 * order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent ID. The inflate overloads only produce the view
 * tree and delegate to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderNotifyTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Private; bind is the only caller, so every field is non-null.
     */
    private CVpItemMsgProviderNotifyTextBinding(@NonNull LinearLayout rootView,
                                                @NonNull RelativeLayout bubble,
                                                @NonNull RingAvatarView ivAvatar,
                                                @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderNotifyTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderNotifyTextBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the item root; when attachToParent is set, the
        // root is added to parent right after.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_notify_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderNotifyTextBinding bind(@NonNull View rootView) {
        // Always set to the ID being looked up, so the code after the block can report the one
        // that failed.
        int id;
        missingId:
        {
            // Order matters only for reporting: with bubble absent, the block exits here, and a
            // missing avatar or content view goes unmentioned.
            id = R.id.bubble;
            RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new CVpItemMsgProviderNotifyTextBinding((LinearLayout) rootView, bubble, ivAvatar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
