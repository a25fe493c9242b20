/*
 * Ties the views of the new-password layout to typed fields so callers can reach them without
 * their own lookups. Either inflate overload inflates the layout resource and hands its root to
 * bind, or a caller can pass an already inflated root to bind directly. bind looks up sixteen
 * child views by id in a fixed order, casts each to its expected class, and throws as soon as one
 * is absent, so a returned instance has every field filled. The root layout is stored as both the
 * private root and the public rlRoot field, and getRoot returns it with its concrete type.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchRelativeLayout;
import cn.syvefen.android.view.CaptureTouchEditText;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the private constructor, so a binding keeps pointing
 * at the same views for its whole life; a freshly inflated tree needs a new binding.
 */
public final class CLgActNewPwdBinding implements ViewBinding {
    /**
     * Same object as rlRoot; kept as its own field so getRoot can return it under the ViewBinding
     * contract.
     */
    @NonNull
    private final HandleDispatchRelativeLayout rootView;
    @NonNull
    public final CaptureTouchEditText etPwd;
    @NonNull
    public final ImageView imgLiaoyoubanLogo;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPwdVisible;
    @NonNull
    public final TextView loginNewAgreement;
    /**
     * Lottie animation view; the binding only holds the reference and does not start or stop
     * playback.
     */
    @NonNull
    public final LottieAnimationView lotLoading;
    @NonNull
    public final ImageView pswClean;
    @NonNull
    public final RelativeLayout pswLayout;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final CaptureTouchRelativeLayout rlConfirm;
    /**
     * Not found by id: bind fills it by casting the root view itself, so it is the very object
     * getRoot returns.
     */
    @NonNull
    public final HandleDispatchRelativeLayout rlRoot;
    @NonNull
    public final TextView tvCodeLogin;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvPasswordTip;
    @NonNull
    public final TextView tvPwd;
    /**
     * Typed as plain View, so bind stores whatever view carries this id without a cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private so that bind is the only way to build an instance, which is what makes the non-null
     * annotations hold; the argument order must match the order bind passes them in.
     */
    private CLgActNewPwdBinding(@NonNull HandleDispatchRelativeLayout rootView, @NonNull CaptureTouchEditText etPwd, @NonNull ImageView imgLiaoyoubanLogo, @NonNull ImageView ivBack, @NonNull ImageView ivPwdVisible, @NonNull TextView loginNewAgreement, @NonNull LottieAnimationView lotLoading, @NonNull ImageView pswClean, @NonNull RelativeLayout pswLayout, @NonNull RelativeLayout rlBack, @NonNull CaptureTouchRelativeLayout rlConfirm, @NonNull HandleDispatchRelativeLayout rlRoot, @NonNull TextView tvCodeLogin, @NonNull TextView tvConfirm, @NonNull TextView tvFeedback, @NonNull TextView tvPasswordTip, @NonNull TextView tvPwd, @NonNull View viewLine) {
        this.rootView = rootView;
        this.etPwd = etPwd;
        this.imgLiaoyoubanLogo = imgLiaoyoubanLogo;
        this.ivBack = ivBack;
        this.ivPwdVisible = ivPwdVisible;
        this.loginNewAgreement = loginNewAgreement;
        this.lotLoading = lotLoading;
        this.pswClean = pswClean;
        this.pswLayout = pswLayout;
        this.rlBack = rlBack;
        this.rlConfirm = rlConfirm;
        this.rlRoot = rlRoot;
        this.tvCodeLogin = tvCodeLogin;
        this.tvConfirm = tvConfirm;
        this.tvFeedback = tvFeedback;
        this.tvPasswordTip = tvPasswordTip;
        this.tvPwd = tvPwd;
        this.viewLine = viewLine;
    }

    /**
     * Each lookup runs only if the previous one succeeded, so only the first missing id in the
     * sequence is ever reported; a view of the wrong class fails its cast with ClassCastException
     * instead.
     */
    @NonNull
    public static CLgActNewPwdBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so when the chain stops it still holds the id
        // that came back null and the exception message can name it.
        int id = R.id.etPwd;
        CaptureTouchEditText etPwd = (CaptureTouchEditText) ViewBindings.findChildViewById(rootView, id);
        if (etPwd != null) {
            id = R.id.img_liaoyouban_logo;
            ImageView imgLiaoyoubanLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLiaoyoubanLogo != null) {
                id = R.id.ivBack;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.ivPwdVisible;
                    ImageView ivPwdVisible = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivPwdVisible != null) {
                        id = R.id.login_new_agreement;
                        TextView loginNewAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (loginNewAgreement != null) {
                            id = R.id.lotLoading;
                            LottieAnimationView lotLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                            if (lotLoading != null) {
                                id = R.id.pswClean;
                                ImageView pswClean = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (pswClean != null) {
                                    id = R.id.pswLayout;
                                    RelativeLayout pswLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (pswLayout != null) {
                                        id = R.id.rlBack;
                                        RelativeLayout rlBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (rlBack != null) {
                                            id = R.id.rlConfirm;
                                            CaptureTouchRelativeLayout rlConfirm = (CaptureTouchRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (rlConfirm != null) {
                                                // The root is cast rather than looked up, so the
                                                // passed root must be a
                                                // HandleDispatchRelativeLayout; any other root fails
                                                // here with ClassCastException even when all
                                                // children exist.
                                                HandleDispatchRelativeLayout rlRoot = (HandleDispatchRelativeLayout) rootView;
                                                id = R.id.tvCodeLogin;
                                                TextView tvCodeLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvCodeLogin != null) {
                                                    id = R.id.tvConfirm;
                                                    TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvConfirm != null) {
                                                        id = R.id.tvFeedback;
                                                        TextView tvFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvFeedback != null) {
                                                            id = R.id.tv_password_tip;
                                                            TextView tvPasswordTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvPasswordTip != null) {
                                                                id = R.id.tvPwd;
                                                                TextView tvPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvPwd != null) {
                                                                    id = R.id.viewLine;
                                                                    View viewLine = ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewLine != null) {
                                                                        // rlRoot fills both the root slot and the rlRoot
                                                                        // slot.
                                                                        return new CLgActNewPwdBinding(rlRoot, etPwd, imgLiaoyoubanLogo, ivBack, ivPwdVisible, loginNewAgreement, lotLoading, pswClean, pswLayout, rlBack, rlConfirm, rlRoot, tvCodeLogin, tvConfirm, tvFeedback, tvPasswordTip, tvPwd, viewLine);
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
        // Reached only when a lookup returned null. Example: if etPwd through pswLayout are found
        // but rlBack is not, id equals R.id.rlBack and the message ends with that id's full
        // resource name in the package:id/name form getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CLgActNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is always told not to attach; parent only supplies layout params for the root, and
     * attaching is done separately below. With attachToParent true, parent must be non-null or
     * addView throws NullPointerException.
     */
    @NonNull
    public static CLgActNewPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_lg_act_new_pwd, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the new root stays in parent
            // with no binding returned for it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower root type, so callers get the layout class
     * without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HandleDispatchRelativeLayout getRoot() {
        return this.rootView;
    }
}
