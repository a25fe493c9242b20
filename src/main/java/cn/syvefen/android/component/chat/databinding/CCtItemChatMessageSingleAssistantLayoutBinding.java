/*
 * Binds the c_ct_item_chat_message_single_assistant_layout layout. Its ConstraintLayout root holds
 * a RingAvatarView, an inner contentArea ConstraintLayout and two TextViews. The inflate overloads
 * build the tree and pass the root to bind. bind finds avatar, contentArea, tvName and tvTip by
 * id, in that order, and throws an exception naming the first one missing. The resulting binding
 * exposes each of them as a non-null final field.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatMessageSingleAssistantLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    /**
     * A child container found by id, distinct from the root even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout contentArea;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTip;

    /**
     * Only bind calls this. The two ConstraintLayout parameters and two TextView parameters can be
     * swapped without a compile error, so the argument order must match the assignments.
     */
    private CCtItemChatMessageSingleAssistantLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RingAvatarView ringAvatarView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.avatar = ringAvatarView;
        this.contentArea = constraintLayout2;
        this.tvName = textView;
        this.tvTip = textView2;
    }

    @NonNull
    public static CCtItemChatMessageSingleAssistantLayoutBinding bind(@NonNull View view) {
        // id holds the id being searched for, so the throw names the lookup that failed. For
        // example, if avatar and contentArea are found but tvName is not, the message names
        // tvName.
        int id = R.id.avatar;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            id = R.id.contentArea;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.tvName;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvTip;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The root is cast rather than looked up, so a wrongly typed root fails
                        // with a ClassCastException instead of the missing-view message.
                        return new CCtItemChatMessageSingleAssistantLayoutBinding((ConstraintLayout) view, ringAvatarView, constraintLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageSingleAssistantLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root is created detached and without container layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageSingleAssistantLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root that bind needs, and a given
        // parent still shapes its layout params.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_single_assistant_layout, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
