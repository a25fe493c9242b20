/*
 * Binds the views of the view_share_measure_board layout to typed fields, so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind can also take a view inflated elsewhere; it resolves every required child by id and then
 * calls the private constructor. A missing child ends binding with a NullPointerException naming
 * that view, so every field of a finished instance is non-null.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class ViewShareMeasureBoardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout boardFrame;
    @NonNull
    public final LinearLayout container;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView shareBoardChat;
    @NonNull
    public final TextView shareBoardClose;
    @NonNull
    public final TextView shareBoardContact;
    @NonNull
    public final TextView shareBoardKongjian;
    @NonNull
    public final TextView shareBoardPengyouquan;
    @NonNull
    public final TextView shareBoardQq;
    @NonNull
    public final TextView shareBoardWeibo;
    @NonNull
    public final TextView shareBoardWeixin;

    /**
     * Only bind calls this. Arguments are matched by position, in an order that differs from the
     * field declarations: the sixth, frameLayout2, becomes boardFrame. A new view must be added at
     * the same place here and in the call at the end of bind.
     */
    private ViewShareMeasureBoardBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull FrameLayout frameLayout2, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = frameLayout;
        this.container = linearLayout;
        this.shareBoardChat = textView;
        this.shareBoardClose = textView2;
        this.shareBoardContact = textView3;
        this.boardFrame = frameLayout2;
        this.shareBoardKongjian = textView4;
        this.shareBoardPengyouquan = textView5;
        this.shareBoardQq = textView6;
        this.shareBoardWeibo = textView7;
        this.shareBoardWeixin = textView8;
    }

    @NonNull
    public static ViewShareMeasureBoardBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so when a lookup returns null and control falls
        // out of the nested ifs, the exception below names exactly that view. Lookups run in this
        // fixed order and stop at the first one missing.
        int id = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.share_board_chat;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.share_board_close;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.share_board_contact;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root is cast rather than searched for, since it is the layout's
                        // top-level view. A root of any other type fails here with
                        // ClassCastException, after the first four lookups have passed.
                        FrameLayout frameLayout = (FrameLayout) view;
                        id = R.id.share_board_kongjian;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.id.share_board_pengyouquan;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView5 != null) {
                                id = R.id.share_board_qq;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView6 != null) {
                                    id = R.id.share_board_weibo;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView7 != null) {
                                        id = R.id.share_board_weixin;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView8 != null) {
                                            // frameLayout is passed twice, filling both rootView
                                            // and boardFrame.
                                            return new ViewShareMeasureBoardBinding(frameLayout, linearLayout, textView, textView2, textView3, frameLayout, textView4, textView5, textView6, textView7, textView8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if share_board_qq is absent,
        // id still holds R.id.share_board_qq, so the message ends with that id's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewShareMeasureBoardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewShareMeasureBoardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout
        // root, not the parent, and the given parent still supplies layout params. Attaching is
        // then done by hand, which needs a non-null viewGroup whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_share_measure_board, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
