/*
 * Binds the c_ct_item_chat_message_notice layout, whose root ConstraintLayout also serves as the
 * bubble field. bind casts the root first, then finds bubble2, desc, image, title and tv_tip_des
 * by id, and throws an exception naming the first one missing. Both inflate overloads create the
 * view tree and pass its root to bind. Because bubble and rootView are the same object, changes
 * made through either one affect the whole item.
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

public final class CCtItemChatMessageNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Points to the root view itself rather than to a child, because bind passes the root into
     * both the rootView and bubble slots.
     */
    @NonNull
    public final ConstraintLayout bubble;
    /**
     * A separate ConstraintLayout found by id inside the root, unlike bubble.
     */
    @NonNull
    public final ConstraintLayout bubble2;
    @NonNull
    public final TextView desc;
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvTipDes;

    /**
     * Only bind calls this. The three ConstraintLayout parameters and three TextView parameters
     * are easy to swap without a compile error, so the argument order must stay matched to the
     * assignments.
     */
    private CCtItemChatMessageNoticeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView, @NonNull RoundImageView roundImageView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.bubble = constraintLayout2;
        this.bubble2 = constraintLayout3;
        this.desc = textView;
        this.image = roundImageView;
        this.title = textView2;
        this.tvTipDes = textView3;
    }

    @NonNull
    public static CCtItemChatMessageNoticeBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of the wrong type fails with a
        // ClassCastException even when every child id is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Only five ids are looked up, because bubble is the root. The id variable keeps the most
        // recent one, so if desc is missing, the message below names desc.
        int id = R.id.bubble2;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout2 != null) {
            id = R.id.desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.image;
                RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
                if (roundImageView != null) {
                    id = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_tip_des;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // constraintLayout appears twice, filling both the rootView and bubble
                            // parameters.
                            return new CCtItemChatMessageNoticeBinding(constraintLayout, constraintLayout, constraintLayout2, textView, roundImageView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returns null, with the resource name of the failing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMessageNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent, so the root is left detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root that bind expects, and the
        // parent, if any, still sets the layout params.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_notice, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
