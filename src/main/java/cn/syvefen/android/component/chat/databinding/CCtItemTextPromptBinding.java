/*
 * Binds the c_ct_item_text_prompt layout: a ConstraintLayout root holding a single EmojiTextView.
 * Either inflate overload produces a detached view, adds it to the parent only if asked, and
 * passes it to bind. bind returns the holder once tv_text_prompt is found and otherwise throws a
 * NullPointerException naming that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemTextPromptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the emoji library's EmojiTextView, so the cast in bind fails unless the layout
     * declares that class or a subclass for this id.
     */
    @NonNull
    public final EmojiTextView tvTextPrompt;

    private CCtItemTextPromptBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmojiTextView tvTextPrompt) {
        this.rootView = rootView;
        this.tvTextPrompt = tvTextPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemTextPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemTextPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is false so the inflated root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.c_ct_item_text_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemTextPromptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text_prompt;
            EmojiTextView tvTextPrompt = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextPrompt == null) {
                break missingId;
            }

            // The only required child has been found here. The root must be a ConstraintLayout for
            // this cast to succeed.
            return new CCtItemTextPromptBinding((ConstraintLayout) rootView, tvTextPrompt);
        }
        // Only tv_text_prompt can leave the block, so the exception always names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
