package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The type C vp item msg group announcement provider binding.
 */
public final class CVpItemMsgGroupAnnouncementProviderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmojiTextView content;

    @NonNull
    public final ImageView logo;

    private CVpItemMsgGroupAnnouncementProviderBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmojiTextView content, @NonNull ImageView logo) {
        this.rootView = rootView;
        this.content = content;
        this.logo = logo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate c vp item msg group announcement provider binding.
     *
     * @param inflater the inflater
     * @return the c vp item msg group announcement provider binding
     */
    @NonNull
    public static CVpItemMsgGroupAnnouncementProviderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate c vp item msg group announcement provider binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the c vp item msg group announcement provider binding
     */
    @NonNull
    public static CVpItemMsgGroupAnnouncementProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind works on the full tree before any attaching.
        View root = inflater.inflate(R.layout.c_vp_item_msg_group_announcement_provider, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind c vp item msg group announcement provider binding.
     *
     * @param rootView the root view
     * @return the c vp item msg group announcement provider binding
     */
    @NonNull
    public static CVpItemMsgGroupAnnouncementProviderBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.content;
            // content must be an EmojiTextView; another view type under this id fails the cast.
            EmojiTextView content = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast fails after both children were
            // found.
            return new CVpItemMsgGroupAnnouncementProviderBinding((ConstraintLayout) rootView,
                    content, logo);
        }
        // Names the missing id, content before logo, in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
