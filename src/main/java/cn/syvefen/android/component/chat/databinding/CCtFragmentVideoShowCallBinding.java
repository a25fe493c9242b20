/*
 * Inflates the c_ct_fragment_video_show_call layout and holds typed references to seventeen of its
 * descendant views plus the RelativeLayout root. Both inflate overloads funnel into bind. bind
 * looks up each view by id in a fixed order and builds the binding only when every lookup
 * succeeds; the first id not found becomes a NullPointerException that carries its resource name.
 * The instance keeps no other state, so each call to bind on the same root returns a new object
 * wrapping the same views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final and not subclassable, with all public fields final too, so the view references fixed at
 * bind time never change for the life of the binding.
 */
public final class CCtFragmentVideoShowCallBinding implements ViewBinding {
    /**
     * Declared as RelativeLayout, so bind casts the passed root to that type; a root of another
     * class fails with ClassCastException before construction.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout csRefuseAcceptVideoCall;

    @NonNull
    public final ConstraintLayout csVideoAnswer;

    @NonNull
    public final VideoView flVideoShow;

    @NonNull
    public final MateImageView imgVideoAvatar;

    @NonNull
    public final ImageView imgVideoDisconnect;

    @NonNull
    public final MateImageView imgVideoShowCover;

    @NonNull
    public final LinearLayout llSexAge;

    @NonNull
    public final LinearLayout llTipsContainer;

    @NonNull
    public final LinearLayout llVerifiedTagContainer;

    @NonNull
    public final RelativeLayout llVideoAnswer;

    @NonNull
    public final MateImageView mivSexIcon;

    @NonNull
    public final TextView tvFreeThisTime;

    @NonNull
    public final TextView tvVideoAge;

    @NonNull
    public final TextView tvVideoConnecting;

    @NonNull
    public final TextView tvVideoNickname;

    @NonNull
    public final TextView tvVideoPrice;

    @NonNull
    public final TextView tvVideoTips;

    private CCtFragmentVideoShowCallBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout csRefuseAcceptVideoCall, @NonNull ConstraintLayout csVideoAnswer,
            @NonNull VideoView flVideoShow, @NonNull MateImageView imgVideoAvatar,
            @NonNull ImageView imgVideoDisconnect, @NonNull MateImageView imgVideoShowCover,
            @NonNull LinearLayout llSexAge, @NonNull LinearLayout llTipsContainer,
            @NonNull LinearLayout llVerifiedTagContainer, @NonNull RelativeLayout llVideoAnswer,
            @NonNull MateImageView mivSexIcon, @NonNull TextView tvFreeThisTime, @NonNull TextView tvVideoAge,
            @NonNull TextView tvVideoConnecting, @NonNull TextView tvVideoNickname, @NonNull TextView tvVideoPrice,
            @NonNull TextView tvVideoTips) {
        this.rootView = rootView;
        this.csRefuseAcceptVideoCall = csRefuseAcceptVideoCall;
        this.csVideoAnswer = csVideoAnswer;
        this.flVideoShow = flVideoShow;
        this.imgVideoAvatar = imgVideoAvatar;
        this.imgVideoDisconnect = imgVideoDisconnect;
        this.imgVideoShowCover = imgVideoShowCover;
        this.llSexAge = llSexAge;
        this.llTipsContainer = llTipsContainer;
        this.llVerifiedTagContainer = llVerifiedTagContainer;
        this.llVideoAnswer = llVideoAnswer;
        this.mivSexIcon = mivSexIcon;
        this.tvFreeThisTime = tvFreeThisTime;
        this.tvVideoAge = tvVideoAge;
        this.tvVideoConnecting = tvVideoConnecting;
        this.tvVideoNickname = tvVideoNickname;
        this.tvVideoPrice = tvVideoPrice;
        this.tvVideoTips = tvVideoTips;
    }

    /**
     * Returns the exact view given to bind, narrowed to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
     * into LayoutParams for any container until the caller adds the view somewhere.
     */
    @NonNull
    public static CCtFragmentVideoShowCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the view is
     * added to it directly.
     */
    @NonNull
    public static CCtFragmentVideoShowCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams that fit the parent's
        // type while leaving attachment to the next step, so the value handed to bind is the
        // inflated layout itself rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_video_show_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws only after the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all seventeen ids, including a layout already inflated
     * by other code; the root itself must be a RelativeLayout.
     */
    @NonNull
    public static CCtFragmentVideoShowCallBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is set before every lookup so that, after a break, it
        // names the view that was not found.
        int id;
        // Labeled block used as a jump target: any null lookup breaks out to the throw below, and
        // only the path where every view is found reaches the return inside.
        missingId: {
            id = R.id.cs_refuse_accept_video_call;
            ConstraintLayout csRefuseAcceptVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (csRefuseAcceptVideoCall == null) {
                break missingId;
            }

            id = R.id.cs_video_answer;
            ConstraintLayout csVideoAnswer = ViewBindings.findChildViewById(rootView, id);
            if (csVideoAnswer == null) {
                break missingId;
            }

            id = R.id.fl_video_show;
            VideoView flVideoShow = ViewBindings.findChildViewById(rootView, id);
            if (flVideoShow == null) {
                break missingId;
            }

            id = R.id.img_video_avatar;
            // findChildViewById is generic, so the found view is cast to the declared type on
            // assignment; if the layout put a different class under img_video_avatar, this line
            // throws ClassCastException instead of taking the missing-id path.
            MateImageView imgVideoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoAvatar == null) {
                break missingId;
            }

            id = R.id.img_video_disconnect;
            ImageView imgVideoDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoDisconnect == null) {
                break missingId;
            }

            id = R.id.img_video_show_cover;
            MateImageView imgVideoShowCover = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoShowCover == null) {
                break missingId;
            }

            id = R.id.ll_sex_age;
            LinearLayout llSexAge = ViewBindings.findChildViewById(rootView, id);
            if (llSexAge == null) {
                break missingId;
            }

            id = R.id.ll_tips_container;
            LinearLayout llTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTipsContainer == null) {
                break missingId;
            }

            id = R.id.ll_verified_tag_container;
            LinearLayout llVerifiedTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (llVerifiedTagContainer == null) {
                break missingId;
            }

            id = R.id.ll_video_answer;
            RelativeLayout llVideoAnswer = ViewBindings.findChildViewById(rootView, id);
            if (llVideoAnswer == null) {
                break missingId;
            }

            id = R.id.miv_sex_icon;
            MateImageView mivSexIcon = ViewBindings.findChildViewById(rootView, id);
            if (mivSexIcon == null) {
                break missingId;
            }

            id = R.id.tv_free_this_time;
            TextView tvFreeThisTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeThisTime == null) {
                break missingId;
            }

            id = R.id.tv_video_age;
            TextView tvVideoAge = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoAge == null) {
                break missingId;
            }

            id = R.id.tv_video_connecting;
            TextView tvVideoConnecting = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoConnecting == null) {
                break missingId;
            }

            id = R.id.tv_video_nickname;
            TextView tvVideoNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoNickname == null) {
                break missingId;
            }

            id = R.id.tv_video_price;
            TextView tvVideoPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPrice == null) {
                break missingId;
            }

            // Checks run in field order, so the reported id is the first one missing: with both
            // tv_video_age and tv_video_tips absent, the message names tv_video_age.
            id = R.id.tv_video_tips;
            TextView tvVideoTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTips == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the cast of rootView is
            // where a non-RelativeLayout root fails.
            return new CCtFragmentVideoShowCallBinding((RelativeLayout) rootView, csRefuseAcceptVideoCall,
                    csVideoAnswer, flVideoShow, imgVideoAvatar, imgVideoDisconnect, imgVideoShowCover, llSexAge,
                    llTipsContainer, llVerifiedTagContainer, llVideoAnswer, mivSexIcon, tvFreeThisTime, tvVideoAge,
                    tvVideoConnecting, tvVideoNickname, tvVideoPrice, tvVideoTips);
        }
        // getResourceName turns the numeric id into its package:type/entry form, for example
        // ending in id/tv_video_tips, so the message is readable without the R table.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view is reported as a NullPointerException at bind time,
        // rather than failing later when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
