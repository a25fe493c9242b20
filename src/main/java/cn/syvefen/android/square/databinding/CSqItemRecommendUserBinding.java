/*
 * Holds direct references to the seven child views of the c_sq_item_recommend_user layout, under a
 * ConstraintLayout root, so callers read fields instead of searching the tree. Both inflate
 * overloads end in bind, which resolves every id once, throws at the first one that is missing,
 * and otherwise hands all views to the private constructor. getRoot then returns the same root
 * that bind received.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqItemRecommendUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseUser;

    @NonNull
    public final ImageView ivHonor;

    @NonNull
    public final LottieAnimationView lotFollow;

    @NonNull
    public final TextView tvFollowedCount;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRecommendReason;

    @NonNull
    public final RingAvatarView vAvatar;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, so each
     * public field is set once and is never null.
     */
    private CSqItemRecommendUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseUser, @NonNull ImageView ivHonor, @NonNull LottieAnimationView lotFollow, @NonNull TextView tvFollowedCount, @NonNull TextView tvNickName, @NonNull TextView tvRecommendReason, @NonNull RingAvatarView vAvatar) {
        this.rootView = rootView;
        this.ivCloseUser = ivCloseUser;
        this.ivHonor = ivHonor;
        this.lotFollow = lotFollow;
        this.tvFollowedCount = tvFollowedCount;
        this.tvNickName = tvNickName;
        this.tvRecommendReason = tvRecommendReason;
        this.vAvatar = vAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemRecommendUserBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Any failed lookup breaks out of this labeled block past the return, leaving id set to
        // the view that was not found. For example, if tv_nick_name is absent, the close, honor,
        // follow and count lookups have already passed and id holds R.id.tv_nick_name.
        missingId: {
            id = R.id.iv_close_user;
            ImageView ivCloseUser = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseUser == null) {
                break missingId;
            }

            id = R.id.iv_honor;
            ImageView ivHonor = ViewBindings.findChildViewById(rootView, id);
            if (ivHonor == null) {
                break missingId;
            }

            id = R.id.lot_follow;
            LottieAnimationView lotFollow = ViewBindings.findChildViewById(rootView, id);
            if (lotFollow == null) {
                break missingId;
            }

            id = R.id.tv_followed_count;
            TextView tvFollowedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowedCount == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_recommend_reason;
            TextView tvRecommendReason = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendReason == null) {
                break missingId;
            }

            id = R.id.v_avatar;
            RingAvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vAvatar == null) {
                break missingId;
            }

            // The cast runs only after all seven children are found, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than with the
            // missing-view message.
            return new CSqItemRecommendUserBinding((ConstraintLayout) rootView, ivCloseUser, ivHonor,
                    lotFollow, tvFollowedCount, tvNickName, tvRecommendReason, vAvatar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CSqItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent, while the adding is left to the next step. attachToParent must only be true
        // with a non-null parent, because otherwise parent.addView cannot run.
        View root = inflater.inflate(R.layout.c_sq_item_recommend_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
