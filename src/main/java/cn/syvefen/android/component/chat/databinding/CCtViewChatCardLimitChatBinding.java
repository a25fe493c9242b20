/*
 * Binds the limit-chat layout, a LinearLayout holding three TextViews. Each TextView is looked up
 * by ID and exposed with the root through final fields. A missing TextView aborts with a
 * NullPointerException naming its ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewChatCardLimitChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatLimitChatDesc;

    @NonNull
    public final TextView chatLimitChatHour;

    /**
     * Not found by ID: bind sets it to the root itself, so it and getRoot() return the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout chatLimitChatLl;

    @NonNull
    public final TextView chatLimitChatMinute;

    private CCtViewChatCardLimitChatBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatLimitChatDesc, @NonNull TextView chatLimitChatHour,
            @NonNull LinearLayout chatLimitChatLl, @NonNull TextView chatLimitChatMinute) {
        this.rootView = rootView;
        this.chatLimitChatDesc = chatLimitChatDesc;
        this.chatLimitChatHour = chatLimitChatHour;
        this.chatLimitChatLl = chatLimitChatLl;
        this.chatLimitChatMinute = chatLimitChatMinute;
    }

    @NonNull
    public static CCtViewChatCardLimitChatBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress so the error path after the labeled block can
        // name the one that failed. Lookups run desc, hour, minute. Example: with the hour view
        // absent, desc succeeds, id holds R.id.chat_limit_chat_hour, and the message names that
        // ID.
        int id;
        missingId: {
            id = R.id.chat_limit_chat_desc;
            TextView chatLimitChatDesc = ViewBindings.findChildViewById(rootView, id);
            if (chatLimitChatDesc == null) {
                break missingId;
            }

            id = R.id.chat_limit_chat_hour;
            TextView chatLimitChatHour = ViewBindings.findChildViewById(rootView, id);
            if (chatLimitChatHour == null) {
                break missingId;
            }

            // The root is cast, not searched for, because findChildViewById skips the root; a root
            // that is not a LinearLayout throws ClassCastException here.
            LinearLayout chatLimitChatLl = (LinearLayout) rootView;

            id = R.id.chat_limit_chat_minute;
            TextView chatLimitChatMinute = ViewBindings.findChildViewById(rootView, id);
            if (chatLimitChatMinute == null) {
                break missingId;
            }

            return new CCtViewChatCardLimitChatBinding((LinearLayout) rootView, chatLimitChatDesc,
                    chatLimitChatHour, chatLimitChatLl, chatLimitChatMinute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtViewChatCardLimitChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatCardLimitChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; parent must be
        // non-null when attachToParent is true, and bind runs after addView.
        View root = inflater.inflate(R.layout.c_ct_view_chat_card_limit_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
