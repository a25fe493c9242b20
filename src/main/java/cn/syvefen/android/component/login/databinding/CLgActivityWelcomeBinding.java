/*
 * Inflates or binds the c_lg_activity_welcome layout and exposes its views as typed final fields.
 * Both inflate overloads end in bind. bind looks up each required child by id in a fixed order,
 * stops at the first one that is absent and throws with that view's resource name. Only a complete
 * set of views ever reaches the private constructor. The root view must be a ConstraintLayout, and
 * it is also exposed as rlRoot; instances hold no other state.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout: [c_lg_activity_welcome.xml]
 */
public final class CLgActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLiaoyoubanLogo;
    @NonNull
    public final ImageView ivAgreeToLogin;
    @NonNull
    public final TextView loginNewAgreement;
    @NonNull
    public final LinearLayout loginNewAgreementRoot;
    @NonNull
    public final MateImageView mivImageBackground;
    @NonNull
    public final MateImageView mivWechatLogin;
    @NonNull
    public final RelativeLayout rlFastLogin;

    /**
     * Same object as rootView, not a separate child, so getRoot() and rlRoot return one view.
     */
    @NonNull
    public final ConstraintLayout rlRoot;
    @NonNull
    public final RecyclerView rvLeft;
    @NonNull
    public final RecyclerView rvRight;
    @NonNull
    public final TextView tvCodeLogin;
    @NonNull
    public final TextView tvFastLogin;
    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * Private, so bind is the only way to create an instance; it receives every view already
     * checked non-null and stores each one as given.
     */
    private CLgActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgLiaoyoubanLogo, @NonNull ImageView ivAgreeToLogin,
            @NonNull TextView loginNewAgreement, @NonNull LinearLayout loginNewAgreementRoot,
            @NonNull MateImageView mivImageBackground, @NonNull MateImageView mivWechatLogin,
            @NonNull RelativeLayout rlFastLogin,
            @NonNull ConstraintLayout rlRoot, @NonNull RecyclerView rvLeft,
            @NonNull RecyclerView rvRight, @NonNull TextView tvCodeLogin,
            @NonNull TextView tvFastLogin, @NonNull TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.imgLiaoyoubanLogo = imgLiaoyoubanLogo;
        this.ivAgreeToLogin = ivAgreeToLogin;
        this.loginNewAgreement = loginNewAgreement;
        this.loginNewAgreementRoot = loginNewAgreementRoot;
        this.mivImageBackground = mivImageBackground;
        this.mivWechatLogin = mivWechatLogin;
        this.rlFastLogin = rlFastLogin;
        this.rlRoot = rlRoot;
        this.rvLeft = rvLeft;
        this.rvRight = rvRight;
        this.tvCodeLogin = tvCodeLogin;
        this.tvFastLogin = tvFastLogin;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent: the root gets no layout params from a container
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but never attaches through the inflater, so parent only supplies
        // layout params and attaching is done explicitly below; with attachToParent true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_lg_activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static CLgActivityWelcomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the view it
        // was searching for, skipping the constructor and falling through to the throw. Lookups
        // run in field order, so only the first missing view is reported: if img_liaoyouban_logo
        // and iv_agree_to_login are found but login_new_agreement is not, id is
        // R.id.login_new_agreement at the break.
        missingId: {
            id = R.id.img_liaoyouban_logo;
            ImageView imgLiaoyoubanLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLiaoyoubanLogo == null) {
                break missingId;
            }

            id = R.id.iv_agree_to_login;
            ImageView ivAgreeToLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreeToLogin == null) {
                break missingId;
            }

            id = R.id.login_new_agreement;
            TextView loginNewAgreement = ViewBindings.findChildViewById(rootView, id);
            if (loginNewAgreement == null) {
                break missingId;
            }

            id = R.id.login_new_agreement_root;
            LinearLayout loginNewAgreementRoot = ViewBindings.findChildViewById(rootView, id);
            if (loginNewAgreementRoot == null) {
                break missingId;
            }

            id = R.id.miv_image_background;
            MateImageView mivImageBackground = ViewBindings.findChildViewById(rootView, id);
            if (mivImageBackground == null) {
                break missingId;
            }

            id = R.id.miv_wechat_login;
            MateImageView mivWechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (mivWechatLogin == null) {
                break missingId;
            }

            id = R.id.rl_fast_login;
            RelativeLayout rlFastLogin = ViewBindings.findChildViewById(rootView, id);
            if (rlFastLogin == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so it cannot return the root; rlRoot
            // is therefore the cast root itself, and id is left unchanged here.
            ConstraintLayout rlRoot = (ConstraintLayout) rootView;

            id = R.id.rv_left;
            RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
            if (rvLeft == null) {
                break missingId;
            }

            id = R.id.rv_right;
            RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
            if (rvRight == null) {
                break missingId;
            }

            id = R.id.tv_code_login;
            TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeLogin == null) {
                break missingId;
            }

            id = R.id.tv_fast_login;
            TextView tvFastLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvFastLogin == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; rootView and rlRoot are passed as the
            // same object.
            return new CLgActivityWelcomeBinding((ConstraintLayout) rootView, imgLiaoyoubanLogo, ivAgreeToLogin,
                    loginNewAgreement, loginNewAgreementRoot, mivImageBackground, mivWechatLogin, rlFastLogin,
                    rlRoot, rvLeft, rvRight, tvCodeLogin, tvFastLogin,
                    tvPrivacyPolicy);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message; callers handling this failure must catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
