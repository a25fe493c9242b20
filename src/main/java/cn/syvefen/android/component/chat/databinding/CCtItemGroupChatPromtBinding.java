/*
 * Binds the c_ct_item_group_chat_promt layout, a RelativeLayout root with two TextViews. Both
 * inflate variants end in bind, which finds the two views by id in order. If one is missing, bind
 * throws a NullPointerException naming the first absent id.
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

public final class CCtItemGroupChatPromtBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView tvTime;

    private CCtItemGroupChatPromtBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView text,
                                         @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.text = text;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGroupChatPromtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGroupChatPromtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the item's root. addView below attaches it on
        // request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_group_chat_promt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupChatPromtBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the error message can name it after a break.
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            // text is checked before tvTime, so if both are missing the message names text.
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new CCtItemGroupChatPromtBinding((RelativeLayout) rootView, text, tvTime);
        }
        // Example: text found and tvTime absent leaves id equal to R.id.tvTime, whose full
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
