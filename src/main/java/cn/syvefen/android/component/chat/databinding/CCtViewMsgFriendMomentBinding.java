/*
 * Binds layout c_ct_view_msg_friend_moment, a RelativeLayout root with an ImageView and two
 * TextViews inside. inflate builds the tree and hands it to bind, which resolves each child ID in
 * turn and only constructs the binding when all are found. rowContainer is not searched for: it is
 * the root cast to RelativeLayout, so it equals getRoot().
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewMsgFriendMomentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView img;
    /**
     * Same object as rootView. It is taken from the root by a cast in bind.
     */
    @NonNull
    public final RelativeLayout rowContainer;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private CCtViewMsgFriendMomentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
            @NonNull RelativeLayout rowContainer, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.img = img;
        this.rowContainer = rowContainer;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewMsgFriendMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewMsgFriendMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with the parent used only for layout params, then added
        // when attachToParent is true. That path requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_view_msg_friend_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewMsgFriendMomentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the first null result breaks out with that ID. For
        // example, if img is present but tv_content is absent, the message names tv_content and
        // tv_title is not checked.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // The root itself is cast, because findChildViewById skips it. A different root type
            // throws ClassCastException.
            RelativeLayout rowContainer = (RelativeLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtViewMsgFriendMomentBinding((RelativeLayout) rootView, img, rowContainer,
                    tvContent, tvTitle);
        }
        // The numeric ID is turned into its package:id/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
