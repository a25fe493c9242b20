/*
 * Gives typed access to the views of the c_lg_frag_old_login layout so callers do not have to look
 * each one up by id. Control runs from inflate, which builds the view tree from the layout and can
 * add it to a parent, into bind. bind finds every required child under the root and passes them
 * all to the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, so a binding never holds a null field. The root view is stored
 * twice, in the private field behind getRoot and in the public rootView field, and both point to
 * the same object.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.PhoneEditText;
import cn.syvefen.android.platform.view.HandleDispatchRelativeLayout;
import cn.syvefen.android.view.CaptureTouchEditText;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once, so a binding is a snapshot of the tree as it stood when
 * bind ran. A child removed or replaced later is not reflected here, and holding the binding keeps
 * the whole view tree reachable.
 */
public final class CLgFragOldLoginBinding implements ViewBinding {
    /**
     * Backing field for getRoot; bind passes the same object here as it does for the public
     * rootView field.
     */
    @NonNull
    private final HandleDispatchRelativeLayout rootView_;

    @NonNull
    public final PhoneEditText etPhone;

    @NonNull
    public final CaptureTouchEditText etPwd;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imvClose;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final ImageView ivPwdVisible;

    @NonNull
    public final ImageView ivWxLogin;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView loginNewAgreement;

    @NonNull
    public final LinearLayout loginNewAgreementRoot;

    @NonNull
    public final LottieAnimationView lotLoading;

    @NonNull
    public final LinearLayout pswLayout;

    @NonNull
    public final RelativeLayout rlConfirm;

    @NonNull
    public final CaptureTouchRelativeLayout rlConfirmUp;

    @NonNull
    public final RelativeLayout rlLogin;

    @NonNull
    public final RelativeLayout rlPswLayout;

    /**
     * Unlike the other public fields, this one is not found by an id lookup; it receives the root
     * view that bind was given, so it is the same object getRoot returns.
     */
    @NonNull
    public final HandleDispatchRelativeLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final View viewLine;

    /**
     * Private so that bind is the only caller, which means every argument has already passed a
     * null check; the first and twenty-first parameters both receive the root.
     */
    private CLgFragOldLoginBinding(@NonNull HandleDispatchRelativeLayout handleDispatchRelativeLayout, @NonNull PhoneEditText etPhone, @NonNull CaptureTouchEditText etPwd, @NonNull FrameLayout flIcon, @NonNull FrameLayout flLoading, @NonNull ImageView imgClose, @NonNull ImageView imgLogo, @NonNull ImageView imvClose, @NonNull ImageView ivAgree, @NonNull ImageView ivPwdVisible, @NonNull ImageView ivWxLogin, @NonNull LinearLayout llRoot, @NonNull TextView loginNewAgreement, @NonNull LinearLayout loginNewAgreementRoot, @NonNull LottieAnimationView lotLoading, @NonNull LinearLayout pswLayout, @NonNull RelativeLayout rlConfirm, @NonNull CaptureTouchRelativeLayout rlConfirmUp, @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlPswLayout, @NonNull HandleDispatchRelativeLayout handleDispatchRelativeLayout2, @NonNull TextView tvConfirm, @NonNull TextView tvCountryCode, @NonNull TextView tvFeedback, @NonNull TextView tvLogin, @NonNull TextView tvPrivacyPolicy, @NonNull View viewLine) {
        this.rootView_ = handleDispatchRelativeLayout;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.flIcon = flIcon;
        this.flLoading = flLoading;
        this.imgClose = imgClose;
        this.imgLogo = imgLogo;
        this.imvClose = imvClose;
        this.ivAgree = ivAgree;
        this.ivPwdVisible = ivPwdVisible;
        this.ivWxLogin = ivWxLogin;
        this.llRoot = llRoot;
        this.loginNewAgreement = loginNewAgreement;
        this.loginNewAgreementRoot = loginNewAgreementRoot;
        this.lotLoading = lotLoading;
        this.pswLayout = pswLayout;
        this.rlConfirm = rlConfirm;
        this.rlConfirmUp = rlConfirmUp;
        this.rlLogin = rlLogin;
        this.rlPswLayout = rlPswLayout;
        this.rootView = handleDispatchRelativeLayout2;
        this.tvConfirm = tvConfirm;
        this.tvCountryCode = tvCountryCode;
        this.tvFeedback = tvFeedback;
        this.tvLogin = tvLogin;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.viewLine = viewLine;
    }

    /**
     * Looks up the children in a fixed order and builds the binding only when all twenty-five are
     * found. Before each lookup the id is stored in i, so when a lookup returns null the nested
     * ifs fall through to the throw with i still naming that view. For example, if etPhone and
     * etPwd are found but fl_icon is missing, i is R.id.fl_icon at the throw and no later id is
     * ever looked up.
     */
    @NonNull
    public static CLgFragOldLoginBinding bind(@NonNull View rootView) {
        int i = R.id.etPhone;
        // findChildViewById looks up the id among the views beneath rootView. Each result is cast
        // to the field's declared type, so a view with the right id but another class throws
        // ClassCastException instead of reaching the null check.
        PhoneEditText etPhone = (PhoneEditText) ViewBindings.findChildViewById(rootView, i);
        if (etPhone != null) {
            i = R.id.etPwd;
            CaptureTouchEditText etPwd = (CaptureTouchEditText) ViewBindings.findChildViewById(rootView, i);
            if (etPwd != null) {
                i = R.id.fl_icon;
                FrameLayout flIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (flIcon != null) {
                    i = R.id.fl_loading;
                    FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (flLoading != null) {
                        i = R.id.img_close;
                        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imgClose != null) {
                            i = R.id.img_logo;
                            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imgLogo != null) {
                                i = R.id.imv_close;
                                ImageView imvClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (imvClose != null) {
                                    i = R.id.iv_agree;
                                    ImageView ivAgree = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (ivAgree != null) {
                                        i = R.id.ivPwdVisible;
                                        ImageView ivPwdVisible = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (ivPwdVisible != null) {
                                            i = R.id.iv_wx_login;
                                            ImageView ivWxLogin = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (ivWxLogin != null) {
                                                i = R.id.llRoot;
                                                LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (llRoot != null) {
                                                    i = R.id.login_new_agreement;
                                                    TextView loginNewAgreement = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (loginNewAgreement != null) {
                                                        i = R.id.login_new_agreement_root;
                                                        LinearLayout loginNewAgreementRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (loginNewAgreementRoot != null) {
                                                            i = R.id.lotLoading;
                                                            LottieAnimationView lotLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                                            if (lotLoading != null) {
                                                                i = R.id.pswLayout;
                                                                LinearLayout pswLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (pswLayout != null) {
                                                                    i = R.id.rlConfirm;
                                                                    RelativeLayout rlConfirm = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (rlConfirm != null) {
                                                                        i = R.id.rlConfirmUp;
                                                                        CaptureTouchRelativeLayout rlConfirmUp = (CaptureTouchRelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (rlConfirmUp != null) {
                                                                            i = R.id.rl_login;
                                                                            RelativeLayout rlLogin = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (rlLogin != null) {
                                                                                i = R.id.rl_pswLayout;
                                                                                RelativeLayout rlPswLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                if (rlPswLayout != null) {
                                                                                    // The root is cast only after the first nineteen
                                                                                    // children were found, so a root that is not a
                                                                                    // HandleDispatchRelativeLayout fails here with
                                                                                    // ClassCastException rather than earlier; the result
                                                                                    // feeds the public rootView field.
                                                                                    HandleDispatchRelativeLayout root = (HandleDispatchRelativeLayout) rootView;
                                                                                    i = R.id.tvConfirm;
                                                                                    TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (tvConfirm != null) {
                                                                                        i = R.id.tvCountryCode;
                                                                                        TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (tvCountryCode != null) {
                                                                                            i = R.id.tvFeedback;
                                                                                            TextView tvFeedback = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (tvFeedback != null) {
                                                                                                i = R.id.tv_login;
                                                                                                TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (tvLogin != null) {
                                                                                                    i = R.id.tv_privacy_policy;
                                                                                                    TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (tvPrivacyPolicy != null) {
                                                                                                        i = R.id.viewLine;
                                                                                                        // No cast here because viewLine is declared as plain
                                                                                                        // View, so a view of any class carrying this id is
                                                                                                        // accepted.
                                                                                                        View viewLine = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (viewLine != null) {
                                                                                                            // The root appears twice in this call, once cast
                                                                                                            // inline and once as root, filling rootView_ and
                                                                                                            // rootView with the same object.
                                                                                                            return new CLgFragOldLoginBinding((HandleDispatchRelativeLayout) rootView, etPhone, etPwd, flIcon, flLoading, imgClose, imgLogo, imvClose, ivAgree, ivPwdVisible, ivWxLogin, llRoot, loginNewAgreement, loginNewAgreementRoot, lotLoading, pswLayout, rlConfirm, rlConfirmUp, rlLogin, rlPswLayout, root, tvConfirm, tvCountryCode, tvFeedback, tvLogin, tvPrivacyPolicy, viewLine);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null. getResourceName turns the int id held
        // in i into its package:type/entry name, so the message names the missing view instead of
        // a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, leaving the root detached, so the caller must add getRoot() to a
     * hierarchy itself. Layout parameters on the root element are not applied, since there is no
     * parent to generate them.
     */
    @NonNull
    public static CLgFragOldLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CLgFragOldLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, and that root is the view bind needs. When a parent is given, it still
        // supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.c_lg_frag_old_login, parent, false);
        // With attachToParent true, parent must be non-null even though it is marked @Nullable,
        // otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required child is missing the exception is thrown with
        // the root already attached to parent.
        return bind(root);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower HandleDispatchRelativeLayout return type so
     * callers can use that type without a cast.
     */
    @NonNull
    @Override
    public HandleDispatchRelativeLayout getRoot() {
        return this.rootView_;
    }
}
