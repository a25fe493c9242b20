/*
 * Binds the nineteen child views of the view_share_user_board layout, plus its root FrameLayout,
 * to public final fields. The inflate overloads inflate the layout and hand its root to bind,
 * which can also take a view inflated elsewhere. bind looks up each child by id in a fixed order,
 * checks each result for null and only then calls the private constructor. A missing child ends
 * binding with a NullPointerException naming it, so every field of a finished instance is
 * non-null.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class ViewShareUserBoardBinding implements ViewBinding {
    @NonNull
    public final ImageView avatar;
    /**
     * Not a child looked up by id: bind passes the cast root view here as well as to rootView, so
     * both fields hold the same FrameLayout.
     */
    @NonNull
    public final FrameLayout boardFrame;
    @NonNull
    public final ImageView cardCheck;
    @NonNull
    public final LinearLayout container;
    /**
     * Found by R.id.iv_content and cast to TextView, while the other iv_ ids bind to ImageView. A
     * layout change that makes this view an image would fail at that cast.
     */
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView mainTitle;
    /**
     * Private and exposed through getRoot(), as the ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView shareHot;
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
    public final TextView shareBoardQcode;
    @NonNull
    public final TextView shareBoardQq;
    @NonNull
    public final TextView shareBoardWeibo;
    @NonNull
    public final TextView shareBoardWeixin;
    @NonNull
    public final TextView subTitleLeft;
    @NonNull
    public final TextView subTitleRight;
    @NonNull
    public final ImageView urlCheck;
    @NonNull
    public final ImageView userCard;

    /**
     * Only bind calls this, with already checked non-null views. Arguments are matched by
     * position, in an order that differs from the field declarations: the fifth, textView, becomes
     * content, and the thirteenth, frameLayout2, becomes boardFrame. A view added to the layout
     * needs its parameter, its assignment and its argument at the end of bind all placed
     * consistently.
     */
    private ViewShareUserBoardBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull FrameLayout frameLayout2, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13) {
        this.rootView = frameLayout;
        this.container = linearLayout;
        this.avatar = imageView;
        this.cardCheck = imageView2;
        this.content = textView;
        this.shareHot = imageView3;
        this.urlCheck = imageView4;
        this.userCard = imageView5;
        this.mainTitle = textView2;
        this.shareBoardChat = textView3;
        this.shareBoardClose = textView4;
        this.shareBoardContact = textView5;
        this.boardFrame = frameLayout2;
        this.shareBoardKongjian = textView6;
        this.shareBoardPengyouquan = textView7;
        this.shareBoardQcode = textView8;
        this.shareBoardQq = textView9;
        this.shareBoardWeibo = textView10;
        this.shareBoardWeixin = textView11;
        this.subTitleLeft = textView12;
        this.subTitleRight = textView13;
    }

    @NonNull
    public static ViewShareUserBoardBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so at any failure it holds the id of the view just
        // found missing. The exception at the end relies on this to report the first missing view,
        // in lookup order.
        int id = R.id.container;
        // container is checked first. If it is absent, none of the other eighteen lookups run and
        // the error names container.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.iv_avatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_card_check;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.iv_content;
                    // The cast is unchecked until runtime: if the view with this id is an
                    // ImageView, binding fails with ClassCastException rather than the
                    // missing-view error.
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.iv_share_hot;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.iv_url_check;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = R.id.iv_userCard;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView5 != null) {
                                    id = R.id.main_title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.share_board_chat;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.id.share_board_close;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                id = R.id.share_board_contact;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    // The root is cast rather than searched for. This
                                                    // happens only after eleven lookups, container
                                                    // through share_board_contact, have succeeded, so a
                                                    // root of another type fails here with
                                                    // ClassCastException at that point.
                                                    FrameLayout frameLayout = (FrameLayout) view;
                                                    id = R.id.share_board_kongjian;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        id = R.id.share_board_pengyouquan;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView7 != null) {
                                                            id = R.id.share_board_qcode;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView8 != null) {
                                                                id = R.id.share_board_qq;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView9 != null) {
                                                                    id = R.id.share_board_weibo;
                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView10 != null) {
                                                                        id = R.id.share_board_weixin;
                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView11 != null) {
                                                                            id = R.id.sub_title_left;
                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView12 != null) {
                                                                                id = R.id.sub_title_right;
                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView13 != null) {
                                                                                    // All nineteen lookups succeeded. frameLayout
                                                                                    // appears twice, as rootView first and as boardFrame
                                                                                    // in thirteenth position.
                                                                                    return new ViewShareUserBoardBinding(frameLayout, linearLayout, imageView, imageView2, textView, imageView3, imageView4, imageView5, textView2, textView3, textView4, textView5, frameLayout, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if every view but sub_title_right
        // is present, the chain runs to the last lookup, id still holds R.id.sub_title_right, and
        // the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewShareUserBoardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root gets no parent layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewShareUserBoardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout
        // root itself rather than the parent, while the parent, if any, still supplies layout
        // params. The root is then attached by hand, which needs a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_share_user_board, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
