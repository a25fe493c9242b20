/*
 * Binds the c_ct_item_chat_message_notice_with_button layout, whose ConstraintLayout root holds
 * three TextViews and a RoundImageView. One of the TextViews is exposed as functionButton. The
 * inflate overloads create the tree and pass the root to bind. bind looks up desc,
 * function_button, image and title in that order, and throws an exception naming the first one
 * absent. On success, every public field is set and non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatMessageNoticeWithButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView functionButton;
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final TextView title;

    /**
     * Called only from bind. desc, functionButton and title are all TextViews, so the position of
     * each argument alone decides which field it fills.
     */
    private CCtItemChatMessageNoticeWithButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RoundImageView roundImageView, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.desc = textView;
        this.functionButton = textView2;
        this.image = roundImageView;
        this.title = textView3;
    }

    @NonNull
    public static CCtItemChatMessageNoticeWithButtonBinding bind(@NonNull View view) {
        // id is updated before every lookup, so a failure reports the right view. For example, if
        // desc is found but function_button is not, the exception names function_button.
        int id = R.id.desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.function_button;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.image;
                RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
                if (roundImageView != null) {
                    id = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // Casting the root directly means a root that is not a ConstraintLayout
                        // throws a ClassCastException here.
                        return new CCtItemChatMessageNoticeWithButtonBinding((ConstraintLayout) view, textView, textView2, roundImageView, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageNoticeWithButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and returns a detached root.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageNoticeWithButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached returns the layout's root for bind, and any requested attaching
        // follows by hand.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_notice_with_button, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
