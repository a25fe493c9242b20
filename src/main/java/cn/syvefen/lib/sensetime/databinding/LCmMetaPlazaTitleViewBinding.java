/*
 * Wraps the l_cm_meta_plaza_title_view layout: a FrameLayout root whose thirteen child views are
 * exposed as final public fields. They include image buttons, a Lottie refresh animation, an
 * avatar and two text labels. Both inflate overloads create the tree and then call bind, which
 * finds each child by id and casts it to its declared type. bind either returns a binding where
 * every field is set or throws, so callers need no null checks on the fields.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaPlazaTitleViewBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a FrameLayout, the narrowed form of the ViewBinding
     * root type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRightButton;

    @NonNull
    public final ImageView ivRightShareButton;

    @NonNull
    public final ImageView ivShareButton;

    @NonNull
    public final LottieAnimationView lavRefresh;

    @NonNull
    public final LinearLayoutCompat llRightButton;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final LinearLayoutCompat llcRefresh;

    @NonNull
    public final LinearLayoutCompat llcRightButton;

    @NonNull
    public final RingAvatarView savAvatar;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRelation;

    /**
     * Declared as a plain View, so any view type with this id is accepted.
     */
    @NonNull
    public final View vDivide;

    /**
     * Private, reached only from bind after every lookup has succeeded.
     */
    private LCmMetaPlazaTitleViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivRightButton, @NonNull ImageView ivRightShareButton, @NonNull ImageView ivShareButton,
            @NonNull LottieAnimationView lavRefresh, @NonNull LinearLayoutCompat llRightButton,
            @NonNull LinearLayout llUserInfo, @NonNull LinearLayoutCompat llcRefresh,
            @NonNull LinearLayoutCompat llcRightButton, @NonNull RingAvatarView savAvatar,
            @NonNull TextView tvNickName, @NonNull TextView tvRelation, @NonNull View vDivide) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivRightButton = ivRightButton;
        this.ivRightShareButton = ivRightShareButton;
        this.ivShareButton = ivShareButton;
        this.lavRefresh = lavRefresh;
        this.llRightButton = llRightButton;
        this.llUserInfo = llUserInfo;
        this.llcRefresh = llcRefresh;
        this.llcRightButton = llcRightButton;
        this.savAvatar = savAvatar;
        this.tvNickName = tvNickName;
        this.tvRelation = tvRelation;
        this.vDivide = vDivide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off in the inflater call and done by addView below. addView throws
        // if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaTitleViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break jumps straight to the error path after the block and skips the remaining
        // lookups. The checks run in field order, so with lavRefresh and tvRelation both missing,
        // say, only lavRefresh is reported.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivRightButton;
            ImageView ivRightButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightButton == null) {
                break missingId;
            }

            id = R.id.ivRightShareButton;
            ImageView ivRightShareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightShareButton == null) {
                break missingId;
            }

            id = R.id.ivShareButton;
            ImageView ivShareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShareButton == null) {
                break missingId;
            }

            id = R.id.lavRefresh;
            // The cast requires a LottieAnimationView under this id; a different view type fails
            // with ClassCastException, not the missing-view error.
            LottieAnimationView lavRefresh = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavRefresh == null) {
                break missingId;
            }

            id = R.id.llRightButton;
            LinearLayoutCompat llRightButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llRightButton == null) {
                break missingId;
            }

            id = R.id.llUserInfo;
            LinearLayout llUserInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.llcRefresh;
            LinearLayoutCompat llcRefresh = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llcRefresh == null) {
                break missingId;
            }

            id = R.id.llcRightButton;
            LinearLayoutCompat llcRightButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llcRightButton == null) {
                break missingId;
            }

            id = R.id.savAvatar;
            // The RingAvatarView lookup, like the LinearLayoutCompat ones, needs the view under
            // this id to have the declared type, or the cast fails before the null check runs.
            RingAvatarView savAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (savAvatar == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvRelation;
            TextView tvRelation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) {
                break missingId;
            }

            id = R.id.vDivide;
            // No cast is made, so this lookup can fail only by returning null.
            View vDivide = ViewBindings.findChildViewById(rootView, id);
            if (vDivide == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException, even after
            // all thirteen lookups have succeeded.
            return new LCmMetaPlazaTitleViewBinding((FrameLayout) rootView, ivClose, ivRightButton,
                    ivRightShareButton, ivShareButton, lavRefresh, llRightButton, llUserInfo, llcRefresh,
                    llcRightButton, savAvatar, tvNickName, tvRelation, vDivide);
        }
        // id names the lookup that broke out of the block, and its full resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
