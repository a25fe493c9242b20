/*
 * Wraps the c_vp_item_msg_provider_gift_version_high_tip layout, a ConstraintLayout root holding
 * an avatar view, an EmojiTextView and a TextView. inflate creates the hierarchy, optionally adds
 * it to a parent, and passes the root to bind. bind checks the three children in order. It throws
 * on the first absent one, or otherwise builds a binding whose fields stay fixed.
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

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderGiftVersionHighTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final TextView tvUpdate;

    private CVpItemMsgProviderGiftVersionHighTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull EmojiTextView tvContent,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderGiftVersionHighTipBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderGiftVersionHighTipBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned rather than the parent because attaching is left to addView below.
        // That call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_gift_version_high_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderGiftVersionHighTipBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // The children are checked in the order ivAvatar, tvContent, tvUpdate. A failure at any
        // step leaves id at that step.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.tvContent;
                EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
                if (tvContent != null) {
                    id = R.id.tvUpdate;
                    TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
                    if (tvUpdate != null) {
                        // Every lookup succeeded. The cast requires the bound root to be a
                        // ConstraintLayout.
                        return new CVpItemMsgProviderGiftVersionHighTipBinding((ConstraintLayout) rootView, ivAvatar, tvContent, tvUpdate);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if ivAvatar and tvContent are present but tvUpdate is not, the message
        // names tvUpdate through a resource name of the form package:id/tvUpdate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
