/*
 * Binding for the chat bubble prompt layout: a FrameLayout root with two images and two text
 * views, found by snake_case layout IDs and exposed as camelCase fields. Both inflate overloads
 * end in bind, which checks the four children in field order and throws with the first missing
 * ID's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutChatBubblePromptBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from R.id.icon_speed_close; the field name is that ID converted to camelCase.
     */
    @NonNull
    public final ImageView iconSpeedClose;

    @NonNull
    public final ImageView imgSpeed;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSpeedClick;

    /**
     * Only bind calls this, after every view has been found.
     */
    private CCtLayoutChatBubblePromptBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView iconSpeedClose, @NonNull ImageView imgSpeed, @NonNull TextView tvSpeed,
            @NonNull TextView tvSpeedClick) {
        this.rootView = rootView;
        this.iconSpeedClose = iconSpeedClose;
        this.imgSpeed = imgSpeed;
        this.tvSpeed = tvSpeed;
        this.tvSpeedClick = tvSpeedClick;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatBubblePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutChatBubblePromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent can still provide layout params. addView attaches it only if
        // attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.c_ct_layout_chat_bubble_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutChatBubblePromptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is stored in id before its search, so a failure at any of the four steps
            // reports that step's ID rather than an earlier one.
            id = R.id.icon_speed_close;
            ImageView iconSpeedClose = ViewBindings.findChildViewById(rootView, id);
            if (iconSpeedClose == null) {
                break missingId;
            }

            id = R.id.img_speed;
            ImageView imgSpeed = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed_click;
            TextView tvSpeedClick = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedClick == null) {
                break missingId;
            }

            return new CCtLayoutChatBubblePromptBinding((FrameLayout) rootView, iconSpeedClose, imgSpeed,
                    tvSpeed, tvSpeedClick);
        }
        // Example: a layout lacking tv_speed_click passes the first three checks and breaks with
        // id set to R.id.tv_speed_click, so the message ends in that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
