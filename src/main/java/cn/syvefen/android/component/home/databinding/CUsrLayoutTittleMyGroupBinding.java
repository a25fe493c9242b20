/*
 * Gives typed access to a group title layout: a RelativeLayout root with a back ImageView, a
 * search ImageView and a title TextView. The inflate overloads build the tree and pass it to bind.
 * bind finds the three children by id, reuses the root as rlTitle, and throws if any child is
 * missing.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutTittleMyGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final ImageView ivSearch;

    /**
     * rlTitle is the root itself and is the object returned by getRoot().
     */
    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvFollowTitle;

    private CUsrLayoutTittleMyGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fansBack, @NonNull ImageView ivSearch, @NonNull RelativeLayout rlTitle, @NonNull TextView tvFollowTitle) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.ivSearch = ivSearch;
        this.rlTitle = rlTitle;
        this.tvFollowTitle = tvFollowTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutTittleMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutTittleMyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root matching layout params without attaching it;
        // the attach step below is optional.
        View root = inflater.inflate(R.layout.c_usr_layout_tittle_my_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutTittleMyGroupBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception reports the first view that could not
        // be found.
        int id;
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            id = R.id.iv_search;
            // If fans_back was found but iv_search is missing, control leaves the block here and
            // the message names iv_search.
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The root has no lookup, so it cannot trigger the missing-id path; it can only fail
            // the cast.
            RelativeLayout rlTitle = (RelativeLayout) rootView;

            id = R.id.tv_follow_title;
            TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowTitle == null) {
                break missingId;
            }

            return new CUsrLayoutTittleMyGroupBinding((RelativeLayout) rootView, fansBack, ivSearch, rlTitle, tvFollowTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id back into a package:type/name string for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
