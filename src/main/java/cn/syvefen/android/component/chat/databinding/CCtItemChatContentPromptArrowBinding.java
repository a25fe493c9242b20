/*
 * Binds the prompt-arrow content layout, a RelativeLayout holding two required TextViews with the
 * ids text and tv_redit. inflate produces the tree and passes it to bind. bind looks up both views
 * and stores them in final fields, and it throws instead of returning a partly filled binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatContentPromptArrowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvRedit;

    private CCtItemChatContentPromptArrowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView text, @NonNull TextView tvRedit) {
        this.rootView = rootView;
        this.text = text;
        this.tvRedit = tvRedit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: no parent supplies layout params and nothing is attached.
     */
    @NonNull
    public static CCtItemChatContentPromptArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. A true attachToParent leads to an explicit addView on
     * parent, which must then be non-null.
     */
    @NonNull
    public static CCtItemChatContentPromptArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_content_prompt_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up text before tv_redit. When text is missing, tv_redit is never searched for.
     */
    @NonNull
    public static CCtItemChatContentPromptArrowBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below once a required child view is missing.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_redit;
            TextView tvRedit = ViewBindings.findChildViewById(rootView, id);
            if (tvRedit == null) {
                break missingId;
            }

            // The RelativeLayout cast on the root is a separate requirement from the child lookups
            // and fails with ClassCastException.
            return new CCtItemChatContentPromptArrowBinding((RelativeLayout) rootView, text, tvRedit);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
