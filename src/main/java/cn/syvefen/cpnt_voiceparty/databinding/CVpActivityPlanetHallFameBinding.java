/*
 * Wraps the views of the c_vp_activity_planet_hall_fame layout in one object so callers get typed
 * references without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind, which finds eight child views by id and passes them with the root to the private
 * constructor. bind can also wrap a root that already exists. If any of the eight ids cannot be
 * found, no binding is made and a NullPointerException naming that id is thrown.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityPlanetHallFameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCondition;

    @NonNull
    public final TextView ivRankNum;

    @NonNull
    public final ConstraintLayout myInfoContainer;

    @NonNull
    public final RecyclerView rvHallFame;

    @NonNull
    public final TextView tvRightRule;

    @NonNull
    public final TextView tvUserDesc;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final RingAvatarView userAvatar;

    private CVpActivityPlanetHallFameBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView ivCondition, @NonNull TextView ivRankNum,
                                             @NonNull ConstraintLayout myInfoContainer,
                                             @NonNull RecyclerView rvHallFame, @NonNull TextView tvRightRule,
                                             @NonNull TextView tvUserDesc, @NonNull TextView tvUserName,
                                             @NonNull RingAvatarView userAvatar) {
        this.rootView = rootView;
        this.ivCondition = ivCondition;
        this.ivRankNum = ivRankNum;
        this.myInfoContainer = myInfoContainer;
        this.rvHallFame = rvHallFame;
        this.tvRightRule = tvRightRule;
        this.tvUserDesc = tvUserDesc;
        this.tvUserName = tvUserName;
        this.userAvatar = userAvatar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityPlanetHallFameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityPlanetHallFameBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters come from it, but attachToRoot is
        // false so inflate returns the layout root itself rather than the parent; the root is
        // added by hand below.
        View root = inflater.inflate(R.layout.c_vp_activity_planet_hall_fame, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityPlanetHallFameBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below stores its id in id before searching, so on break id still holds the
        // first id that was not found; for example, if iv_condition is found but iv_rank_num is
        // not, the message names iv_rank_num and the later lookups never run.
        missingId: {
            id = R.id.iv_condition;
            // findChildViewById searches the views under rootView and returns null when none has
            // the id; the cast throws ClassCastException if the view it finds is of another type.
            ImageView ivCondition = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCondition == null) {
                break missingId;
            }

            id = R.id.iv_rank_num;
            TextView ivRankNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivRankNum == null) {
                break missingId;
            }

            id = R.id.my_info_container;
            ConstraintLayout myInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (myInfoContainer == null) {
                break missingId;
            }

            id = R.id.rv_hall_fame;
            RecyclerView rvHallFame = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvHallFame == null) {
                break missingId;
            }

            id = R.id.tvRightRule;
            TextView tvRightRule = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightRule == null) {
                break missingId;
            }

            id = R.id.tv_user_desc;
            TextView tvUserDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserDesc == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            RingAvatarView userAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; rootView must itself be a
            // RelativeLayout or this cast fails.
            return new CVpActivityPlanetHallFameBinding((RelativeLayout) rootView, ivCondition, ivRankNum,
                    myInfoContainer, rvHallFame, tvRightRule, tvUserDesc, tvUserName, userAvatar);
        }
        // getResourceName turns the int id into a readable name of the form package:type/entry,
        // such as one ending in id/iv_rank_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
