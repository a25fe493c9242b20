/*
 * Binds the c_ct_item_chat_message_link_share layout, whose ConstraintLayout root holds three
 * TextViews and a RoundImageView. The inflate overloads create the views and send the root to
 * bind. bind checks that each required child exists by id, in a fixed order, and throws an
 * exception naming the first one absent. It then fills the final fields, so a returned binding
 * never holds a null view.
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

public final class CCtItemChatMessageLinkShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView desc;
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView title;

    /**
     * Called only from bind. desc, label and title are all TextViews, so keeping the argument
     * order matched to the assignments is what ties each field to its view.
     */
    private CCtItemChatMessageLinkShareBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RoundImageView roundImageView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.desc = textView;
        this.image = roundImageView;
        this.label = textView2;
        this.title = textView3;
    }

    @NonNull
    public static CCtItemChatMessageLinkShareBinding bind(@NonNull View view) {
        // Tracking the current id in one variable lets the single throw at the end name whichever
        // lookup failed. For example, if title is the only missing view, the message names title.
        int id = R.id.desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.image;
            RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
            if (roundImageView != null) {
                id = R.id.label;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root is cast rather than searched for, so a wrongly typed root fails
                        // with a ClassCastException at this point.
                        return new CCtItemChatMessageLinkShareBinding((ConstraintLayout) view, textView, roundImageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageLinkShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageLinkShareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root, not the parent, while a
        // non-null parent still provides the layout params.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_link_share, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
