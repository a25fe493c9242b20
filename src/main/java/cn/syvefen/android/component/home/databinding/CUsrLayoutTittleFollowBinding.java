/*
 * Binds a title layout whose RelativeLayout root contains a back ImageView, a TextView, a search
 * ImageView and a Material TabLayout. Each inflate overload creates the tree and passes it to
 * bind. bind resolves the children in order and returns an instance only when every one is
 * present. The root is stored twice, as rootView and as rlTitle.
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

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutTittleFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final TextView icUserFollow;

    @NonNull
    public final ImageView ivSearch;

    /**
     * This points to the root view itself, so rlTitle and getRoot() return the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TabLayout tabLayout;

    private CUsrLayoutTittleFollowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fansBack, @NonNull TextView icUserFollow, @NonNull ImageView ivSearch, @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.icUserFollow = icUserFollow;
        this.ivSearch = ivSearch;
        this.rlTitle = rlTitle;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutTittleFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // This is equivalent to inflate(inflater, null, false): the result is not attached, and
        // any later addView is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutTittleFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.c_usr_layout_tittle_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutTittleFollowBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a failed lookup leaves the exact failing id for the
        // error message.
        int id;
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            id = R.id.ic_user_follow;
            TextView icUserFollow = ViewBindings.findChildViewById(rootView, id);
            if (icUserFollow == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById only searches
            // the root's descendants.
            RelativeLayout rlTitle = (RelativeLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The first argument casts the same view again; a root that is not a RelativeLayout
            // fails here or at the earlier cast.
            return new CUsrLayoutTittleFollowBinding((RelativeLayout) rootView, fansBack, icUserFollow, ivSearch, rlTitle, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
