/*
 * Binds the guard-prop expiry tips layout, whose ConstraintLayout root holds two ImageViews
 * (ib_bg, ib_close) and two TextViews (ib_click, title). inflate builds the views from the layout
 * resource and hands the root to bind. bind resolves the four children in a nested chain and
 * throws if any one is missing. The root itself is exposed both through getRoot and as
 * layoutGiveGuardExpireTips. The views are held in final fields, so a binding refers to one view
 * tree for its whole lifetime.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutViewChatGiveGuardPropExpireTipsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ibBg;

    /**
     * A TextView despite its prefix; bind casts the view with id ib_click to TextView.
     */
    @androidx.annotation.NonNull
    public final TextView ibClick;

    @androidx.annotation.NonNull
    public final ImageView ibClose;

    /**
     * Same object as rootView.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutGiveGuardExpireTips;

    @androidx.annotation.NonNull
    public final TextView title;

    private CCtLayoutViewChatGiveGuardPropExpireTipsBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView ibBg,
            @androidx.annotation.NonNull TextView ibClick,
            @androidx.annotation.NonNull ImageView ibClose,
            @androidx.annotation.NonNull ConstraintLayout layoutGiveGuardExpireTips,
            @androidx.annotation.NonNull TextView title) {
        this.rootView = rootView;
        this.ibBg = ibBg;
        this.ibClick = ibClick;
        this.ibClose = ibClose;
        this.layoutGiveGuardExpireTips = layoutGiveGuardExpireTips;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CCtLayoutViewChatGiveGuardPropExpireTipsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CCtLayoutViewChatGiveGuardPropExpireTipsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but without attaching lets the root take layout params from
        // parent; the addView below attaches it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_layout_view_chat_give_guard_prop_expire_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CCtLayoutViewChatGiveGuardPropExpireTipsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Lookups run in the order ib_bg, ib_click, ib_close, title, and each one assigns id
        // first, so the exception names the earliest missing view.
        int id = R.id.ib_bg;
        ImageView ibBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ibBg != null) {
            id = R.id.ib_click;
            TextView ibClick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ibClick != null) {
                id = R.id.ib_close;
                ImageView ibClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ibClose != null) {
                    // The root is cast to ConstraintLayout only once the first three children have
                    // been found.
                    ConstraintLayout layoutGiveGuardExpireTips = (ConstraintLayout) rootView;

                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new CCtLayoutViewChatGiveGuardPropExpireTipsBinding((ConstraintLayout) rootView, ibBg,
                                ibClick, ibClose, layoutGiveGuardExpireTips, title);
                    }
                }
            }
        }
        // Shared failure path. For example, if ib_bg and ib_click exist but ib_close does not, id
        // holds ib_close when this line runs, and the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
