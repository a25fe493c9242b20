/*
 * Binds the views of the layout c_usr_c_usr_c_usr_c_usr_c_usr_dialog_face_to_face to typed fields.
 * inflate inflates the layout resource and hands its root to bind. bind fetches eleven child views
 * by id in a fixed order and passes them to the private constructor. The resulting object exposes
 * the root as a RelativeLayout and each child through a public final field. If an id cannot be
 * found, binding fails with a NullPointerException that names the first missing one.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.view.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind, and they hold nothing but the view references captured
 * at bind time.
 */
public final class CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * meAvatar is the app's CircleImageView, while userAvatar is a plain ImageView; the layout
     * must use matching classes under these ids, or the casts in bind throw ClassCastException.
     */
    @NonNull
    public final CircleImageView meAvatar;

    @NonNull
    public final RelativeLayout meLogo;

    @NonNull
    public final TextView meTime;

    @NonNull
    public final RelativeLayout rlQrcode;

    @NonNull
    public final RelativeLayout rlShow;

    @NonNull
    public final TextView tvSignName;

    @NonNull
    public final ImageView userAvatar;

    /**
     * userLogo is a FrameLayout while meLogo is a RelativeLayout, so each id must point at the
     * container class given here.
     */
    @NonNull
    public final FrameLayout userLogo;

    /**
     * Stores the references without checking them; bind has already rejected any null.
     */
    private CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgClose, @NonNull ImageView ivLogo, @NonNull ImageView ivQrCode,
            @NonNull CircleImageView meAvatar, @NonNull RelativeLayout meLogo,
            @NonNull TextView meTime, @NonNull RelativeLayout rlQrcode,
            @NonNull RelativeLayout rlShow, @NonNull TextView tvSignName,
            @NonNull ImageView userAvatar, @NonNull FrameLayout userLogo) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.ivLogo = ivLogo;
        this.ivQrCode = ivQrCode;
        this.meAvatar = meAvatar;
        this.meLogo = meLogo;
        this.meTime = meTime;
        this.rlQrcode = rlQrcode;
        this.rlShow = rlShow;
        this.tvSignName = tvSignName;
        this.userAvatar = userAvatar;
        this.userLogo = userLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved and the root is
     * not attached anywhere.
     */
    @NonNull
    public static CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value even when a parent is given;
        // the parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.c_usr_c_usr_c_usr_c_usr_c_usr_dialog_face_to_face, parent, false);
        // parent is dereferenced here, so attachToParent must be false whenever parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each null result breaks out of this block, skipping the constructor call. For example,
        // if me_time is missing, id is left at R.id.me_time and the later lookups for rl_qrcode
        // through user_logo never run.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_qrCode;
            ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.me_avatar;
            // A view that exists under this id with the wrong class throws ClassCastException
            // here, before any null check.
            CircleImageView meAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (meAvatar == null) {
                break missingId;
            }

            id = R.id.me_logo;
            RelativeLayout meLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (meLogo == null) {
                break missingId;
            }

            id = R.id.me_time;
            TextView meTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (meTime == null) {
                break missingId;
            }

            id = R.id.rl_qrcode;
            RelativeLayout rlQrcode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlQrcode == null) {
                break missingId;
            }

            id = R.id.rl_show;
            RelativeLayout rlShow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShow == null) {
                break missingId;
            }

            id = R.id.tv_sign_name;
            TextView tvSignName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignName == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            ImageView userAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_logo;
            FrameLayout userLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (userLogo == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast requires the layout's top
            // element to be a RelativeLayout.
            return new CUsrCUsrCUsrCUsrCUsrDialogFaceToFaceBinding((RelativeLayout) rootView,
                    imgClose, ivLogo, ivQrCode, meAvatar, meLogo, meTime, rlQrcode, rlShow,
                    tvSignName, userAvatar, userLogo);
        }
        // Only reached through a break, so id names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
