/*
 * Gives typed access to the views of the give-follow message item layout. Both inflate overloads
 * end in bind, which looks up six child views by ID in a fixed order and builds an instance only
 * if all of them are found; otherwise it throws with the name of the first missing ID. The fields
 * are final and set once, and getRoot returns the ConstraintLayout at the top of the bound tree.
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

public final class CVpItemMsgProviderGiveFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivMedal;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final EmojiTextView tvNickname;

    /**
     * Only bind calls this, and only after all six lookups have succeeded, so none of the fields
     * can be null.
     */
    private CVpItemMsgProviderGiveFollowBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull FrameLayout flAvatar,
                                                @NonNull ImageView ivAvatar,
                                                @NonNull ImageView ivMedal,
                                                @NonNull EmojiTextView tvContent,
                                                @NonNull TextView tvFollow,
                                                @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivMedal = ivMedal;
        this.tvContent = tvContent;
        this.tvFollow = tvFollow;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderGiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach: the root gets no layout params from a container
        // and is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderGiveFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Passes false even when attaching, because inflate with true would return parent instead
        // of the new root; parent is still used for layout params, and the root is added by hand
        // below.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_give_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderGiveFollowBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId:
        {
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

            id = R.id.ivMedal;
            // Lookups stop at the first absent view: if ivMedal and tvFollow are both missing, the
            // break here leaves id as ivMedal, and only that name is reported.
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a ConstraintLayout.
            return new CVpItemMsgProviderGiveFollowBinding((ConstraintLayout) rootView, flAvatar, ivAvatar, ivMedal,
                    tvContent, tvFollow, tvNickname);
        }
        // Turns the numeric ID into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
