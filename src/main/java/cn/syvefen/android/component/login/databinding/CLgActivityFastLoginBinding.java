/*
 * Binds the views of the fast-login layout to fourteen public typed fields plus the private root.
 * inflate() creates the layout and passes its root to bind(). bind() resolves each child by id in
 * a fixed order and stops at the first missing one with a NullPointerException that names it. The
 * finished object only holds references: rootView and rootLayout are the same root instance, and
 * every other field points to a child found by id lookup.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;
import cn.syvefen.android.view.CaptureTouchTextView;

import androidx.viewbinding.ViewBindings;

public final class CLgActivityFastLoginBinding implements ViewBinding {
    /**
     * This is the same instance as rootLayout. It is kept private and returned by getRoot(), which
     * is what the ViewBinding contract needs.
     */
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imvClose;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final ImageView ivWxLogin;

    @NonNull
    public final ConstraintLayout rootAgreeLayout;

    /**
     * This field is not looked up by id. bind() casts the root itself into it, so it is always the
     * object getRoot() returns.
     */
    @NonNull
    public final HandleDispatchConstraintLayout rootLayout;

    @NonNull
    public final TextView tvContract;

    @NonNull
    public final CaptureTouchTextView tvLogin;

    @NonNull
    public final TextView tvMaskNo;

    @NonNull
    public final TextView tvMobileLogo;

    @NonNull
    public final CaptureTouchTextView tvOtherLogin;

    @NonNull
    public final TextView tvYunying;

    @NonNull
    public final LoadingView vLoading;

    @NonNull
    public final View viewLine;

    private CLgActivityFastLoginBinding(@NonNull HandleDispatchConstraintLayout rootView,
                                        @NonNull ImageView imgLogo, @NonNull ImageView imvClose, @NonNull ImageView ivAgree,
                                        @NonNull ImageView ivWxLogin, @NonNull ConstraintLayout rootAgreeLayout,
                                        @NonNull HandleDispatchConstraintLayout rootLayout, @NonNull TextView tvContract,
                                        @NonNull CaptureTouchTextView tvLogin, @NonNull TextView tvMaskNo,
                                        @NonNull TextView tvMobileLogo, @NonNull CaptureTouchTextView tvOtherLogin,
                                        @NonNull TextView tvYunying, @NonNull LoadingView vLoading,
                                        @NonNull View viewLine) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.imvClose = imvClose;
        this.ivAgree = ivAgree;
        this.ivWxLogin = ivWxLogin;
        this.rootAgreeLayout = rootAgreeLayout;
        this.rootLayout = rootLayout;
        this.tvContract = tvContract;
        this.tvLogin = tvLogin;
        this.tvMaskNo = tvMaskNo;
        this.tvMobileLogo = tvMobileLogo;
        this.tvOtherLogin = tvOtherLogin;
        this.tvYunying = tvYunying;
        this.vLoading = vLoading;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching happens below,
        // and attachToParent true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.c_lg_activity_fast_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityFastLoginBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id about to be tried. On a break it therefore
        // identifies the view that was not found.
        int id;
        missingId:
        {
            id = R.id.img_logo;
            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imv_close;
            ImageView imvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvClose == null) {
                break missingId;
            }

            id = R.id.iv_agree;
            ImageView ivAgree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.iv_wx_login;
            ImageView ivWxLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWxLogin == null) {
                break missingId;
            }

            id = R.id.root_agree_layout;
            ConstraintLayout rootAgreeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootAgreeLayout == null) {
                break missingId;
            }

            // The cast sits between the lookups. If the first five children are found, a root that
            // is not a HandleDispatchConstraintLayout throws ClassCastException here. A missing
            // earlier child reports a NullPointerException instead.
            HandleDispatchConstraintLayout rootLayout = (HandleDispatchConstraintLayout) rootView;

            id = R.id.tv_contract;
            TextView tvContract = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContract == null) {
                break missingId;
            }

            id = R.id.tv_login;
            CaptureTouchTextView tvLogin = (CaptureTouchTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_mask_no;
            TextView tvMaskNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaskNo == null) {
                break missingId;
            }

            id = R.id.tv_mobile_logo;
            TextView tvMobileLogo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMobileLogo == null) {
                break missingId;
            }

            id = R.id.tv_other_login;
            CaptureTouchTextView tvOtherLogin = (CaptureTouchTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            id = R.id.tv_yunying;
            TextView tvYunying = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvYunying == null) {
                break missingId;
            }

            id = R.id.v_loading;
            LoadingView vLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (vLoading == null) {
                break missingId;
            }

            id = R.id.view_line;
            // This view is kept as a plain View with no cast, so a view of any type with this id
            // satisfies the lookup.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type
            // (ImageView, TextView, CaptureTouchTextView), so a swap would still compile but bind
            // the wrong views to fields.
            return new CLgActivityFastLoginBinding((HandleDispatchConstraintLayout) rootView, imgLogo,
                    imvClose, ivAgree, ivWxLogin, rootAgreeLayout, rootLayout, tvContract, tvLogin, tvMaskNo,
                    tvMobileLogo, tvOtherLogin, tvYunying, vLoading, viewLine);
        }
        // getResourceName returns the full package:type/entry name. A missing tv_login, for
        // example, yields a message ending in "id/tv_login".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
