/*
 * Binds the c_usr_pop_mark_top_tip_home_page layout, a LinearLayout root with two TextViews, and
 * exposes both as fields. The inflate overloads build the tree and pass it to bind. bind finds
 * btn_publish_post and then tv_content_text, and returns the binding only if both exist; otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrPopMarkTopTipHomePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPublishPost;

    @NonNull
    public final TextView tvContentText;

    private CUsrPopMarkTopTipHomePageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnPublishPost, @NonNull TextView tvContentText) {
        this.rootView = rootView;
        this.btnPublishPost = btnPublishPost;
        this.tvContentText = tvContentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrPopMarkTopTipHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopMarkTopTipHomePageBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the parent's layout parameters without adding the view; the later
        // addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_pop_mark_top_tip_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopMarkTopTipHomePageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break carries the missing id out. With both views
        // absent, btn_publish_post is reported because it is checked first.
        missingId: {
            id = R.id.btn_publish_post;
            TextView btnPublishPost = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPublishPost == null) {
                break missingId;
            }

            id = R.id.tv_content_text;
            TextView tvContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContentText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given something other than a
            // LinearLayout.
            return new CUsrPopMarkTopTipHomePageBinding((LinearLayout) rootView, btnPublishPost,
                    tvContentText);
        }
        // Resolves the leftover id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
