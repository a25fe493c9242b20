/*
 * Binds layout c_ct_view_release_limit_chat, whose LinearLayout root must contain an ImageView
 * with id c_ct_release_chat_icon and a TextView with id c_ct_release_chat_text. inflate builds the
 * tree and hands it to bind, which checks both views and returns the binding or throws.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewReleaseLimitChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cCtReleaseChatIcon;

    @NonNull
    public final TextView cCtReleaseChatText;

    private CCtViewReleaseLimitChatBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cCtReleaseChatIcon, @NonNull TextView cCtReleaseChatText) {
        this.rootView = rootView;
        this.cCtReleaseChatIcon = cCtReleaseChatIcon;
        this.cCtReleaseChatText = cCtReleaseChatText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The icon is looked up first, so if both views are missing the exception names
     * c_ct_release_chat_icon. The message is that resource name appended to the fixed prefix.
     */
    @NonNull
    public static CCtViewReleaseLimitChatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.c_ct_release_chat_icon;
            ImageView cCtReleaseChatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtReleaseChatIcon != null) {
                id = R.id.c_ct_release_chat_text;
                TextView cCtReleaseChatText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (cCtReleaseChatText != null) {
                    return new CCtViewReleaseLimitChatBinding((LinearLayout) rootView, cCtReleaseChatIcon, cCtReleaseChatText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is given, so the root's layout_ attributes are not applied, and the view stays
     * detached until the caller adds it.
     */
    @NonNull
    public static CCtViewReleaseLimitChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewReleaseLimitChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; attaching is done separately below, so bind
        // always gets the inflated root.
        View root = inflater.inflate(R.layout.c_ct_view_release_limit_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
