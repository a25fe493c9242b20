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
 * The type C vp item msg assistant provider text binding.
 */
public final class CVpItemMsgAssistantProviderTextBinding implements ViewBinding {
    /**
     * Root ConstraintLayout returned by getRoot; not exposed as a separate field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final EmojiTextView tvNickname;

    private CVpItemMsgAssistantProviderTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull EmojiTextView tvContent,
            @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate c vp item msg assistant provider text binding.
     *
     * @param inflater the inflater
     * @return the c vp item msg assistant provider text binding
     */
    @NonNull
    public static CVpItemMsgAssistantProviderTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate c vp item msg assistant provider text binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the c vp item msg assistant provider text binding
     */
    @NonNull
    public static CVpItemMsgAssistantProviderTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind can check the children before optional attaching.
        View root = inflater.inflate(R.layout.c_vp_item_msg_assistant_provider_text, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind c vp item msg assistant provider text binding.
     *
     * @param rootView the root view
     * @return the c vp item msg assistant provider text binding
     */
    @NonNull
    public static CVpItemMsgAssistantProviderTextBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvContent;
            // Both text fields must be EmojiTextView; a plain TextView under these ids fails the
            // cast rather than the null check.
            EmojiTextView tvContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            return new CVpItemMsgAssistantProviderTextBinding((ConstraintLayout) rootView, ivIcon,
                    tvContent, tvNickname);
        }
        // The exception text names the first id in the order ivIcon, tvContent, tvNickname that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
