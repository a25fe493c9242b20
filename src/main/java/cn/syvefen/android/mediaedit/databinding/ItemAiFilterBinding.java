/*
 * Binds the item_ai_filter layout: a LinearLayout root holding an ImageView, a RelativeLayout and
 * a TextView, each found by ID. Both inflate methods end in bind. bind checks icon, then
 * rl_avatar, then text, and reports the first missing one by resource name in a
 * NullPointerException.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class ItemAiFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final TextView text;

    /**
     * Private, so every instance comes from bind with all three views found.
     */
    private ItemAiFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull RelativeLayout rlAvatar, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.rlAvatar = rlAvatar;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root. Passing parent still
        // supplies LayoutParams, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiFilterBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id still set to the ID that failed.
        missingId: {
            id = R.id.icon;
            // Searches descendants only; a view with this ID but another class throws
            // ClassCastException here.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a LinearLayout.
            return new ItemAiFilterBinding((LinearLayout) rootView, icon, rlAvatar, text);
        }
        // For example, if rl_avatar is absent, id holds R.id.rl_avatar and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
