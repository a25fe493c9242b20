/*
 * Inflates the c_vp_item_msg_provider_reward_gift layout and binds seven required views under a
 * ConstraintLayout root. One of them, leftContainer, is a second ConstraintLayout nested inside
 * the root. Both inflate overloads end in bind, which checks the ids in declaration order and
 * returns a binding only when all seven are found. The resulting fields are final and public, so
 * callers read them directly and a binding stays tied to one inflated tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderRewardGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivMedal;

    /**
     * A nested container, distinct from rootView; getRoot never returns this one.
     */
    @NonNull
    public final ConstraintLayout leftContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final EmojiTextView tvNickname;

    private CVpItemMsgProviderRewardGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flAvatar, @NonNull ImageView ivAvatar, @NonNull ImageView ivGift,
            @NonNull ImageView ivMedal, @NonNull ConstraintLayout leftContainer,
            @NonNull TextView tvContent, @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivGift = ivGift;
        this.ivMedal = ivMedal;
        this.leftContainer = leftContainer;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the inflater makes no layout params for a container and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root; passing true as the last argument would have returned parent
        // instead and broken bind.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_reward_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.flAvatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // If ivGift and tvNickname were both absent, the search passes flAvatar and ivAvatar,
            // breaks here with id set to ivGift, and the message names ivGift alone; tvNickname is
            // never checked.
            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.ivMedal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.leftContainer;
            ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Every argument here was checked non-null above, which the @NonNull fields rely on.
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CVpItemMsgProviderRewardGiftBinding((ConstraintLayout) rootView, flAvatar,
                    ivAvatar, ivGift, ivMedal, leftContainer, tvContent, tvNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries only the missing view's resource name as detail; for
        // example, it ends in id/leftContainer when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
