/*
 * Binds the views of R.layout.c_sq_item_rank_user_top to typed final fields. The fields form three
 * parallel numbered slots, each with an avatar, a background image, a Lottie follow animation and
 * a name text. Alongside them are a rank name with prefix and postfix images and a "more" group
 * with an arrow and text. inflate creates the layout and passes its root to bind. bind looks up
 * eighteen children by id and builds the binding only if all exist; otherwise it throws, naming
 * the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqItemRankUserTopBinding implements ViewBinding {
    /**
     * The root, cast from the view given to bind, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Fields are ordered alphabetically by name, not by slot or screen position. bind looks views
     * up in this same order, which decides which id is reported when several are missing; for
     * example, postfix is checked before prefix.
     */
    @NonNull
    public final ImageView ivMoreArrow;
    /**
     * Slot 1 of three. The fields ending in 1, 2 and 3 hold the same four view kinds per slot, so
     * code that fills slots by index must pick the Avatar, Bg, Follow and Name fields that share
     * one number.
     */
    @NonNull
    public final RingAvatarView ivRankListAvatar1;
    @NonNull
    public final ImageView ivRankListAvatar1Bg;
    /**
     * Despite the iv prefix, the follow views are LottieAnimationView. bind assigns them without
     * an explicit check, so each follow id must point to a LottieAnimationView or subclass, or a
     * ClassCastException is thrown.
     */
    @NonNull
    public final LottieAnimationView ivRankListAvatar1Follow;
    @NonNull
    public final RingAvatarView ivRankListAvatar2;
    @NonNull
    public final ImageView ivRankListAvatar2Bg;
    @NonNull
    public final LottieAnimationView ivRankListAvatar2Follow;
    @NonNull
    public final RingAvatarView ivRankListAvatar3;
    @NonNull
    public final ImageView ivRankListAvatar3Bg;
    @NonNull
    public final LottieAnimationView ivRankListAvatar3Follow;
    @NonNull
    public final ImageView ivRankNamePostfix;
    @NonNull
    public final ImageView ivRankNamePrefix;
    @NonNull
    public final LinearLayout layoutMore;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvRankListAvatar1Name;
    @NonNull
    public final TextView tvRankListAvatar2Name;
    @NonNull
    public final TextView tvRankListAvatar3Name;
    @NonNull
    public final TextView tvRankName;

    /**
     * Takes nineteen references in field order: the root plus eighteen children. The positional
     * call in bind must keep this exact order, because many parameters share a type and a swap
     * would still compile yet bind the wrong view.
     */
    private CSqItemRankUserTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMoreArrow,
                                      @NonNull RingAvatarView ivRankListAvatar1, @NonNull ImageView ivRankListAvatar1Bg,
                                      @NonNull LottieAnimationView ivRankListAvatar1Follow, @NonNull RingAvatarView ivRankListAvatar2,
                                      @NonNull ImageView ivRankListAvatar2Bg, @NonNull LottieAnimationView ivRankListAvatar2Follow,
                                      @NonNull RingAvatarView ivRankListAvatar3, @NonNull ImageView ivRankListAvatar3Bg,
                                      @NonNull LottieAnimationView ivRankListAvatar3Follow, @NonNull ImageView ivRankNamePostfix,
                                      @NonNull ImageView ivRankNamePrefix, @NonNull LinearLayout layoutMore, @NonNull TextView tvMore,
                                      @NonNull TextView tvRankListAvatar1Name, @NonNull TextView tvRankListAvatar2Name,
                                      @NonNull TextView tvRankListAvatar3Name, @NonNull TextView tvRankName) {
        this.rootView = rootView;
        this.ivMoreArrow = ivMoreArrow;
        this.ivRankListAvatar1 = ivRankListAvatar1;
        this.ivRankListAvatar1Bg = ivRankListAvatar1Bg;
        this.ivRankListAvatar1Follow = ivRankListAvatar1Follow;
        this.ivRankListAvatar2 = ivRankListAvatar2;
        this.ivRankListAvatar2Bg = ivRankListAvatar2Bg;
        this.ivRankListAvatar2Follow = ivRankListAvatar2Follow;
        this.ivRankListAvatar3 = ivRankListAvatar3;
        this.ivRankListAvatar3Bg = ivRankListAvatar3Bg;
        this.ivRankListAvatar3Follow = ivRankListAvatar3Follow;
        this.ivRankNamePostfix = ivRankNamePostfix;
        this.ivRankNamePrefix = ivRankNamePrefix;
        this.layoutMore = layoutMore;
        this.tvMore = tvMore;
        this.tvRankListAvatar1Name = tvRankListAvatar1Name;
        this.tvRankListAvatar2Name = tvRankListAvatar2Name;
        this.tvRankListAvatar3Name = tvRankListAvatar3Name;
        this.tvRankName = tvRankName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root object that bind received, so it is the parent under which every
        // field's view was found.
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes yield no layout params and
     * nothing is attached.
     */
    @NonNull
    public static CSqItemRankUserTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater so that the inflated root, not the parent, is what bind
     * receives. The parent still shapes the root's layout params. When attachToParent is true, the
     * root is added with addView, which requires a non-null parent.
     */
    @NonNull
    public static CSqItemRankUserTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_item_rank_user_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eighteen children below rootView and returns a binding only when none is
     * absent.
     */
    @NonNull
    public static CSqItemRankUserTopBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it holds the id of the view that
        // could not be found.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw, while success
        // returns from inside it. The throw is therefore reached only on a missing view.
        missingId:
        {
            id = R.id.iv_more_arrow;
            ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreArrow == null) {
                break missingId;
            }

            // A RingAvatarView is required here; a view of another class at this id causes a
            // ClassCastException at this assignment.
            id = R.id.iv_rank_list_avatar_1;
            RingAvatarView ivRankListAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_1_bg;
            ImageView ivRankListAvatar1Bg = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar1Bg == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_1_follow;
            LottieAnimationView ivRankListAvatar1Follow = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar1Follow == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_2;
            RingAvatarView ivRankListAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar2 == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_2_bg;
            ImageView ivRankListAvatar2Bg = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar2Bg == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_2_follow;
            LottieAnimationView ivRankListAvatar2Follow = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar2Follow == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_3;
            RingAvatarView ivRankListAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar3 == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_3_bg;
            ImageView ivRankListAvatar3Bg = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar3Bg == null) {
                break missingId;
            }

            id = R.id.iv_rank_list_avatar_3_follow;
            LottieAnimationView ivRankListAvatar3Follow = ViewBindings.findChildViewById(rootView, id);
            if (ivRankListAvatar3Follow == null) {
                break missingId;
            }

            id = R.id.iv_rank_name_postfix;
            ImageView ivRankNamePostfix = ViewBindings.findChildViewById(rootView, id);
            if (ivRankNamePostfix == null) {
                break missingId;
            }

            id = R.id.iv_rank_name_prefix;
            ImageView ivRankNamePrefix = ViewBindings.findChildViewById(rootView, id);
            if (ivRankNamePrefix == null) {
                break missingId;
            }

            id = R.id.layout_more;
            LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_rank_list_avatar_1_name;
            TextView tvRankListAvatar1Name = ViewBindings.findChildViewById(rootView, id);
            if (tvRankListAvatar1Name == null) {
                break missingId;
            }

            id = R.id.tv_rank_list_avatar_2_name;
            TextView tvRankListAvatar2Name = ViewBindings.findChildViewById(rootView, id);
            if (tvRankListAvatar2Name == null) {
                break missingId;
            }

            id = R.id.tv_rank_list_avatar_3_name;
            TextView tvRankListAvatar3Name = ViewBindings.findChildViewById(rootView, id);
            if (tvRankListAvatar3Name == null) {
                break missingId;
            }

            id = R.id.tv_rank_name;
            TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankName == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order one for one. The three
            // RingAvatarView, three LottieAnimationView, six ImageView and five TextView arguments
            // could be transposed within their types without a compile error. The cast of rootView
            // can still throw ClassCastException after all lookups succeed.
            return new CSqItemRankUserTopBinding((ConstraintLayout) rootView, ivMoreArrow, ivRankListAvatar1, ivRankListAvatar1Bg,
                    ivRankListAvatar1Follow, ivRankListAvatar2, ivRankListAvatar2Bg, ivRankListAvatar2Follow, ivRankListAvatar3,
                    ivRankListAvatar3Bg, ivRankListAvatar3Follow, ivRankNamePostfix, ivRankNamePrefix, layoutMore, tvMore, tvRankListAvatar1Name,
                    tvRankListAvatar2Name, tvRankListAvatar3Name, tvRankName);
        }
        // Reached only through a break. For example, if iv_rank_list_avatar_2_bg is absent, the
        // lookups for the arrow, avatar 1, its background, its follow view and avatar 2 succeed
        // first. id then holds the avatar_2_bg id, and getResourceName puts that resource's
        // package:type/name form into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
