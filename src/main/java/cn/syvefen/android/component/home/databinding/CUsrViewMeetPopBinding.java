/*
 * Holds the views of a pop-up layout rooted in a ConstraintLayout: background, arrow, close
 * button, two avatars, a text, an animation view and a Group. Both inflate overloads build the
 * layout and pass it to bind. bind finds the eight children in a fixed order and casts the root
 * only after all are found. The first absent child ends binding with an exception naming it, so
 * callers can use every field without null checks.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrViewMeetPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group; changing its visibility changes the visibility of every view it
     * references.
     */
    @NonNull
    public final Group groupSuperVip;

    @NonNull
    public final MateImageView ivPopArrow;

    @NonNull
    public final RingAvatarView ivPopAvatar1;

    @NonNull
    public final RingAvatarView ivPopAvatar2;

    @NonNull
    public final MateImageView ivPopBg;

    @NonNull
    public final MateImageView ivPopClose;

    /**
     * A Lottie animation view; the animation it plays is not set in this code.
     */
    @NonNull
    public final LottieAnimationView lotPopBtn;

    @NonNull
    public final TextView tvPopContent;

    private CUsrViewMeetPopBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupSuperVip,
                                   @NonNull MateImageView ivPopArrow, @NonNull RingAvatarView ivPopAvatar1,
                                   @NonNull RingAvatarView ivPopAvatar2, @NonNull MateImageView ivPopBg,
                                   @NonNull MateImageView ivPopClose, @NonNull LottieAnimationView lotPopBtn,
                                   @NonNull TextView tvPopContent) {
        this.rootView = rootView;
        this.groupSuperVip = groupSuperVip;
        this.ivPopArrow = ivPopArrow;
        this.ivPopAvatar1 = ivPopAvatar1;
        this.ivPopAvatar2 = ivPopAvatar2;
        this.ivPopBg = ivPopBg;
        this.ivPopClose = ivPopClose;
        this.lotPopBtn = lotPopBtn;
        this.tvPopContent = tvPopContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrViewMeetPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrViewMeetPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_view_meet_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrViewMeetPopBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            // The lookups run in the order of the fields. Whichever comes first among the absent
            // views is the one reported, even if several are absent.
            id = R.id.group_super_vip;
            Group groupSuperVip = ViewBindings.findChildViewById(rootView, id);
            if (groupSuperVip == null) {
                break missingId;
            }

            id = R.id.iv_pop_arrow;
            MateImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPopArrow == null) {
                break missingId;
            }

            // The two avatar views use separate ids, so both must be in the layout; one cannot
            // stand in for the other.
            id = R.id.iv_pop_avatar1;
            RingAvatarView ivPopAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPopAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_pop_avatar2;
            RingAvatarView ivPopAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPopAvatar2 == null) {
                break missingId;
            }

            id = R.id.iv_pop_bg;
            MateImageView ivPopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPopBg == null) {
                break missingId;
            }

            id = R.id.iv_pop_close;
            MateImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPopClose == null) {
                break missingId;
            }

            id = R.id.lot_pop_btn;
            LottieAnimationView lotPopBtn = ViewBindings.findChildViewById(rootView, id);
            if (lotPopBtn == null) {
                break missingId;
            }

            id = R.id.tv_pop_content;
            TextView tvPopContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPopContent == null) {
                break missingId;
            }

            // Unlike the list-item bindings, the root is cast only after all eight lookups
            // succeed. A missing child is therefore reported before a root of the wrong type,
            // which throws ClassCastException here.
            return new CUsrViewMeetPopBinding((ConstraintLayout) rootView, groupSuperVip, ivPopArrow, ivPopAvatar1,
                    ivPopAvatar2, ivPopBg, ivPopClose, lotPopBtn, tvPopContent);
        }
        // id holds the failed lookup. With the first seven found and tv_pop_content absent, it is
        // R.id.tv_pop_content, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
