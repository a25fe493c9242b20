/*
 * Binds the c_ct_item_chat_avatar_card layout, a RelativeLayout with an icon ImageView and two
 * TextViews for state and title, to typed fields. inflate creates the tree and passes it to bind,
 * which searches for the three children in order and builds the binding only if all are found,
 * otherwise throwing with the missing id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatAvatarCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTitle;

    private CCtItemChatAvatarCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
                                         @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatAvatarCardBinding bind(@NonNull View rootView) {
        // Records the id under search so the code after the labeled block knows which child
        // failed.
        int id;
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                // Breaking here means iv_icon was found but tvState was not, so the message names
                // tvState and tvTitle is not searched.
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast even when
            // all children exist.
            return new CCtItemChatAvatarCardBinding((RelativeLayout) rootView, ivIcon, tvState, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemChatAvatarCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is false so the result is the inflated root; attaching, if asked,
        // happens on the next line.
        View root = inflater.inflate(R.layout.c_ct_item_chat_avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatAvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
