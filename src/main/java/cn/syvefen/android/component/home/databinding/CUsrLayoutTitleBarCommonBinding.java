/*
 * Holds typed references to a title bar whose root is a ConstraintLayout: three ImageViews and a
 * TextView are found by id, and the root itself also fills rlTitleBar. Both inflate overloads
 * create the view tree and hand it to bind. bind checks the ids in field order and returns a
 * filled instance, or throws naming the first id it did not find. Callers then read the public
 * fields directly; getRoot gives the top view to place on screen.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutTitleBarCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final ImageView imvOnekeyClean;

    @NonNull
    public final ImageView ivSearch;

    /**
     * This is the same object that getRoot returns, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout rlTitleBar;

    @NonNull
    public final TextView textMsgTitle;

    private CUsrLayoutTitleBarCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fansBack, @NonNull ImageView imvOnekeyClean, @NonNull ImageView ivSearch, @NonNull ConstraintLayout rlTitleBar, @NonNull TextView textMsgTitle) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.imvOnekeyClean = imvOnekeyClean;
        this.ivSearch = ivSearch;
        this.rlTitleBar = rlTitleBar;
        this.textMsgTitle = textMsgTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below instead of inside inflate, so bind always
        // receives the inflated root and never the parent.
        View root = inflater.inflate(R.layout.c_usr_layout_title_bar_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutTitleBarCommonBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and the first null jumps past the constructor with id
        // still holding the failed id.
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            id = R.id.imv_onekey_clean;
            ImageView imvOnekeyClean = ViewBindings.findChildViewById(rootView, id);
            if (imvOnekeyClean == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // No lookup is made here because the bar is the root itself; id keeps the previous
            // value, and a root of another type raises ClassCastException.
            ConstraintLayout rlTitleBar = (ConstraintLayout) rootView;

            id = R.id.text_msg_title;
            TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            return new CUsrLayoutTitleBarCommonBinding((ConstraintLayout) rootView, fansBack, imvOnekeyClean, ivSearch, rlTitleBar,
                    textMsgTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if imv_onekey_clean is absent, id still holds that value and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
