/*
 * Binds the c_ct_view_chat_backflow_card layout: a ConstraintLayout root with a FrameLayout, an
 * ImageView iv_fold, two CircleImageView avatars, a LinearLayout textContainer and two TextViews.
 * bind() finds seven children by id in order and stops at the first one missing. It reuses the
 * root for both rootView and the public rootview field. Both inflate() overloads inflate without
 * attaching, optionally attach, and then bind, so no binding exists with a missing child.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CCtViewChatBackflowCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flMy;
    @NonNull
    public final ImageView ivFold;
    @NonNull
    public final CircleImageView myAvatar;
    @NonNull
    public final CircleImageView otherAvatar;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Differs from rootView only in letter case. Both hold the same root ConstraintLayout, but
     * only rootview is public.
     */
    @NonNull
    public final ConstraintLayout rootview;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvVisitHomepage;

    private CCtViewChatBackflowCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull CircleImageView circleImageView, @NonNull CircleImageView circleImageView2, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.flMy = frameLayout;
        this.ivFold = imageView;
        this.myAvatar = circleImageView;
        this.otherAvatar = circleImageView2;
        this.rootview = constraintLayout2;
        this.textContainer = linearLayout;
        this.tvContent = textView;
        this.tvVisitHomepage = textView2;
    }

    @NonNull
    public static CCtViewChatBackflowCardBinding bind(@NonNull View view) {
        // Each id assignment precedes its lookup, so the exception names the first missing view.
        // For example, it reports otherAvatar when fl_my, iv_fold and myAvatar exist but
        // otherAvatar does not.
        int id = R.id.fl_my;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.iv_fold;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.myAvatar;
                // The cast to CircleImageView throws ClassCastException if the view with this id
                // is of another type.
                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
                if (circleImageView != null) {
                    id = R.id.otherAvatar;
                    CircleImageView circleImageView2 = (CircleImageView) ViewBindings.findChildViewById(view, id);
                    if (circleImageView2 != null) {
                        // The root cast sits between the avatar and textContainer lookups. A wrong
                        // root type throws ClassCastException here, before textContainer,
                        // tv_content and tv_visit_homepage are checked.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = R.id.textContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.tv_content;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_visit_homepage;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    // constraintLayout is passed twice, filling both rootView and
                                    // rootview.
                                    return new CCtViewChatBackflowCardBinding(constraintLayout, frameLayout, imageView, circleImageView, circleImageView2, constraintLayout, linearLayout, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the numeric id so the message shows the resource's full name
        // instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtViewChatBackflowCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtViewChatBackflowCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach false makes bind() receive the inflated ConstraintLayout. With true, inflate
        // would return the parent instead of the card's root.
        View inflate = layoutInflater.inflate(R.layout.c_ct_view_chat_backflow_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
