/*
 * Binds the c_ct_item_chat_message_activity_reminder layout, whose ConstraintLayout root holds a
 * RoundImageView and three TextViews. The inflate overloads create the view tree and pass it to
 * bind. bind finds the four children by id in a fixed order and throws an exception naming the
 * first one that is missing. It returns an object whose public fields and getRoot give direct
 * access to those views.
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

public final class CCtItemChatMessageActivityReminderBinding implements ViewBinding {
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
     * Only bind calls this constructor. Three parameters are TextViews, so the argument order
     * decides which view becomes desc, label or title.
     */
    private CCtItemChatMessageActivityReminderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RoundImageView roundImageView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.desc = textView;
        this.image = roundImageView;
        this.label = textView2;
        this.title = textView3;
    }

    @NonNull
    public static CCtItemChatMessageActivityReminderBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so the throw below reports the one that failed. For
        // example, if desc and image are found but label is not, the message names label.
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
                        // The root is cast directly, so a root layout of another type raises a
                        // ClassCastException instead of the missing-view message.
                        return new CCtItemChatMessageActivityReminderBinding((ConstraintLayout) view, textView, roundImageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageActivityReminderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root is inflated without layout params from a container and is not
        // attached to anything.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageActivityReminderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root itself, which
        // bind needs. Any attaching is done by hand on the next lines.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_activity_reminder, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
