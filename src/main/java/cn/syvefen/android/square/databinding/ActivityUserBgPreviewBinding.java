/*
 * Holds typed references to the sixteen views of the activity_user_bg_preview layout, and that
 * layout's root must be a ConstraintLayout. The two inflate methods inflate the layout and pass
 * its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * resolves each id in field order. It either returns a binding with every public field set,
 * including both Space views and both preview image views, or it throws a NullPointerException
 * naming the first id it could not find. After that, the object only hands out these views and
 * keeps no other state.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import cn.syvefen.android.square.ui.largeImageView.LargeImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserBgPreviewBinding implements ViewBinding {
    /**
     * Private. getRoot returns it typed as ConstraintLayout, so callers get the root without
     * casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Space draws nothing, but bind still requires it: removing bottom_margin or top_margin from
     * the layout makes bind throw instead of leaving the field null.
     */
    @NonNull
    public final Space bottomMargin;

    @NonNull
    public final ConstraintLayout clMetaPreview;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView ivInner;

    @NonNull
    public final ImageView ivOuter;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final LargeImageView livPreview;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final RingAvatarView mivAvatar;

    @NonNull
    public final Space topMargin;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCrop;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNickName;

    private ActivityUserBgPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Space bottomMargin,
            @NonNull ConstraintLayout clMetaPreview,
            @NonNull CommonNavigateBar cnbTitle,
            @NonNull FrameLayout flBottom,
            @NonNull FrameLayout flTop,
            @NonNull ImageView ivInner,
            @NonNull ImageView ivOuter,
            @NonNull ImageView ivPreview,
            @NonNull LargeImageView livPreview,
            @NonNull LinearLayout llUserInfo,
            @NonNull RingAvatarView mivAvatar,
            @NonNull Space topMargin,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvCrop,
            @NonNull TextView tvDesc,
            @NonNull TextView tvNickName) {
        // Stores the references only. Nothing is configured here, and all view setup happens in
        // the caller.
        this.rootView = rootView;
        this.bottomMargin = bottomMargin;
        this.clMetaPreview = clMetaPreview;
        this.cnbTitle = cnbTitle;
        this.flBottom = flBottom;
        this.flTop = flTop;
        this.ivInner = ivInner;
        this.ivOuter = ivOuter;
        this.ivPreview = ivPreview;
        this.livPreview = livPreview;
        this.llUserInfo = llUserInfo;
        this.mivAvatar = mivAvatar;
        this.topMargin = topMargin;
        this.tvConfirm = tvConfirm;
        this.tvCrop = tvCrop;
        this.tvDesc = tvDesc;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserBgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Works like the three-argument form with a null parent and no attaching, so the root gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBgPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build the root's layout params from that
        // parent while returning the root itself. Attaching is done by hand below, and only when
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_user_bg_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBgPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup. A break therefore leaves it holding the id of the view
        // that was missing, which the code after the block turns into the message.
        missingId: {
            // Lookups run in field order and stop at the first gap. For example, if both
            // bottom_margin and top_margin are absent, only bottom_margin is named.
            id = R.id.bottom_margin;
            Space bottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (bottomMargin == null) {
                break missingId;
            }

            id = R.id.cl_meta_preview;
            ConstraintLayout clMetaPreview = ViewBindings.findChildViewById(rootView, id);
            if (clMetaPreview == null) {
                break missingId;
            }

            id = R.id.cnbTitle;
            CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            id = R.id.flBottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.flTop;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.iv_inner;
            ImageView ivInner = ViewBindings.findChildViewById(rootView, id);
            if (ivInner == null) {
                break missingId;
            }

            id = R.id.iv_outer;
            ImageView ivOuter = ViewBindings.findChildViewById(rootView, id);
            if (ivOuter == null) {
                break missingId;
            }

            id = R.id.ivPreview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            // ivPreview and livPreview are separate required views of different types, and both
            // ids must resolve for bind to succeed.
            id = R.id.livPreview;
            LargeImageView livPreview = ViewBindings.findChildViewById(rootView, id);
            if (livPreview == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            // mivAvatar is received as a RingAvatarView. If the view with this id has another
            // type, the assignment throws ClassCastException rather than reaching the missing-id
            // path.
            id = R.id.mivAvatar;
            RingAvatarView mivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mivAvatar == null) {
                break missingId;
            }

            id = R.id.top_margin;
            Space topMargin = ViewBindings.findChildViewById(rootView, id);
            if (topMargin == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvCrop;
            TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A root of another type fails here with
            // ClassCastException even when all sixteen ids are present.
            return new ActivityUserBgPreviewBinding((ConstraintLayout) rootView, bottomMargin,
                    clMetaPreview, cnbTitle, flBottom, flTop, ivInner, ivOuter, ivPreview, livPreview,
                    llUserInfo, mivAvatar, topMargin, tvConfirm, tvCrop, tvDesc, tvNickName);
        }
        // Turns the numeric id into its resource name for the message. This runs only when a
        // lookup above broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
