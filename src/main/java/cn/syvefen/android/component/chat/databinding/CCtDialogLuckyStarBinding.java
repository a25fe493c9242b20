/*
 * Inflates the c_ct_dialog_lucky_star layout and binds nine descendants of its RelativeLayout
 * root. They are an avatar, two LottieAnimationViews, a title image, a user-info container, a mask
 * view and three TextViews. bind searches the ids in a fixed order and throws at the first absent
 * one with its resource name. Only when all nine are present does it call the private constructor,
 * whose fields callers then use directly. getRoot returns the root cast in bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogLuckyStarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    /**
     * bottomLottie and topLottie share a type, so only their ids tell them apart; bind assigns
     * whatever views carry bottom_lottie and top_lottie.
     */
    @NonNull
    public final LottieAnimationView bottomLottie;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final LinearLayout llUserInfo;

    /**
     * A plain View field, so the element with id mask may be of any view class.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final LottieAnimationView topLottie;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserNo;

    @NonNull
    public final TextView tvUserTag;

    /**
     * Private so instances exist only after bind has found all nine children.
     */
    private CCtDialogLuckyStarBinding(@NonNull RelativeLayout rootView, @NonNull RingAvatarView avatar, @NonNull LottieAnimationView bottomLottie, @NonNull ImageView imgTitle, @NonNull LinearLayout llUserInfo, @NonNull View mask, @NonNull LottieAnimationView topLottie, @NonNull TextView tvUserName, @NonNull TextView tvUserNo, @NonNull TextView tvUserTag) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bottomLottie = bottomLottie;
        this.imgTitle = imgTitle;
        this.llUserInfo = llUserInfo;
        this.mask = mask;
        this.topLottie = topLottie;
        this.tvUserName = tvUserName;
        this.tvUserNo = tvUserNo;
        this.tvUserTag = tvUserTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogLuckyStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogLuckyStarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attach false, so its return value is the new root for bind.
        // Attaching then goes through addView, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_lucky_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogLuckyStarBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.avatar;
            // The generic lookup result is cast to the local's type on assignment, so an id that
            // names a view of the wrong class throws ClassCastException instead of taking the
            // break.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bottom_lottie;
            LottieAnimationView bottomLottie = ViewBindings.findChildViewById(rootView, id);
            if (bottomLottie == null) {
                break missingId;
            }

            id = R.id.img_title;
            ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgTitle == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.top_lottie;
            LottieAnimationView topLottie = ViewBindings.findChildViewById(rootView, id);
            if (topLottie == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_no;
            TextView tvUserNo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNo == null) {
                break missingId;
            }

            id = R.id.tv_user_tag;
            TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
            if (tvUserTag == null) {
                break missingId;
            }

            // The argument order must match the constructor; the two LottieAnimationViews or the
            // three TextViews could be swapped without a compile error.
            return new CCtDialogLuckyStarBinding((RelativeLayout) rootView, avatar, bottomLottie,
                    imgTitle, llUserInfo, mask, topLottie, tvUserName, tvUserNo, tvUserTag);
        }
        // With tv_user_no absent, the break leaves id at R.id.tv_user_no, so the message ends with
        // package:id/tv_user_no and tv_user_tag is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
