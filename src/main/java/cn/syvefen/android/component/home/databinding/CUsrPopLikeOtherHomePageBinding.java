/*
 * Binds the c_usr_pop_like_other_home_page layout, whose LinearLayout root holds two image views
 * and a text view, and exposes them as fields. inflate creates the tree and calls bind. bind
 * resolves the three children in order and builds the binding, or throws a NullPointerException
 * naming the first missing id. rlHead and getRoot refer to the same LinearLayout.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrPopLikeOtherHomePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnLikeOtherHomePage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView ivLikePopClose;

    /**
     * Holds the root itself: bind takes it by casting rootView, not by a child lookup.
     */
    @NonNull
    public final LinearLayout rlHead;

    private CUsrPopLikeOtherHomePageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnLikeOtherHomePage, @NonNull TextView contentText,
            @NonNull ImageView ivLikePopClose, @NonNull LinearLayout rlHead) {
        this.rootView = rootView;
        this.btnLikeOtherHomePage = btnLikeOtherHomePage;
        this.contentText = contentText;
        this.ivLikePopClose = ivLikePopClose;
        this.rlHead = rlHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrPopLikeOtherHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopLikeOtherHomePageBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters; addView attaches afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_pop_like_other_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopLikeOtherHomePageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the missing view's id in it. If
        // content_text and ivLikePopClose were both absent, content_text is reported because it is
        // looked up first.
        missingId: {
            id = R.id.btn_like_other_home_page;
            ImageView btnLikeOtherHomePage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnLikeOtherHomePage == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.ivLikePopClose;
            ImageView ivLikePopClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLikePopClose == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root's own id is taken by
            // this cast instead.
            LinearLayout rlHead = (LinearLayout) rootView;

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // children were found.
            return new CUsrPopLikeOtherHomePageBinding((LinearLayout) rootView,
                    btnLikeOtherHomePage, contentText, ivLikePopClose, rlHead);
        }
        // Builds the exception text from the resource name of whichever id broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
