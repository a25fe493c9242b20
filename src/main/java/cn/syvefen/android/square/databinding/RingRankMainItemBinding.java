/*
 * Binds the ring_rank_main_item layout, a ConstraintLayout with five required children: four
 * TextViews and one RingAvatarView. inflate builds the view tree from the layout and passes its
 * root to bind. bind resolves the five ids in order and either returns a binding whose fields are
 * all non-null or throws a NullPointerException naming the first id not found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class RingRankMainItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView rankPublish;

    @NonNull
    public final TextView rankTips;

    @NonNull
    public final RingAvatarView rankUserAvatar;

    @NonNull
    public final TextView rankUserName;

    @NonNull
    public final TextView userRank;

    /**
     * Reachable only from bind, which supplies views already checked against null.
     */
    private RingRankMainItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rankPublish,
            @NonNull TextView rankTips, @NonNull RingAvatarView rankUserAvatar, @NonNull TextView rankUserName,
            @NonNull TextView userRank) {
        this.rootView = rootView;
        this.rankPublish = rankPublish;
        this.rankTips = rankTips;
        this.rankUserAvatar = rankUserAvatar;
        this.rankUserName = rankUserName;
        this.userRank = userRank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RingRankMainItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RingRankMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only informs layout params here; attachToRoot false keeps the
        // returned view the layout's root.
        View root = inflater.inflate(R.layout.ring_rank_main_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RingRankMainItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        // Lookups follow the ids' alphabetical order: rank_publish, rank_tips, rank_user_avatar,
        // rank_user_name, user_rank. If only rank_user_name is absent, three lookups succeed, id
        // becomes R.id.rank_user_name, and user_rank is never checked.
        missingId: {
            id = R.id.rank_publish;
            TextView rankPublish = ViewBindings.findChildViewById(rootView, id);
            if (rankPublish == null) {
                break missingId;
            }

            id = R.id.rank_tips;
            TextView rankTips = ViewBindings.findChildViewById(rootView, id);
            if (rankTips == null) {
                break missingId;
            }

            id = R.id.rank_user_avatar;
            // The view must be a RingAvatarView; another type with this id throws
            // ClassCastException here instead of the missing-view error.
            RingAvatarView rankUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rankUserAvatar == null) {
                break missingId;
            }

            id = R.id.rank_user_name;
            TextView rankUserName = ViewBindings.findChildViewById(rootView, id);
            if (rankUserName == null) {
                break missingId;
            }

            id = R.id.user_rank;
            TextView userRank = ViewBindings.findChildViewById(rootView, id);
            if (userRank == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new RingRankMainItemBinding((ConstraintLayout) rootView, rankPublish, rankTips, rankUserAvatar,
                    rankUserName, userRank);
        }
        // Reports only the id recorded at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
