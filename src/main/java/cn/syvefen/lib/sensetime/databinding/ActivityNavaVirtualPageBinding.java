/*
 * Binds the views of the activity_nava_virtual_page layout to typed public fields so callers can
 * reach them without their own findViewById calls. Callers either inflate the layout through one
 * of the inflate overloads, which end in bind, or pass an already inflated root to bind directly.
 * bind looks up each of the twelve child IDs in a fixed order. Only when all twelve are found does
 * it build the binding, with the root cast to ConstraintLayout. The fields are final and set once
 * in the private constructor, so a binding refers to one inflated view tree for its whole life.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import androidx.viewbinding.ViewBindings;

public final class ActivityNavaVirtualPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flBackLayout;
    @NonNull
    public final FrameLayout flSceneLayout;
    @NonNull
    public final ImageView ivChannelShareClose;
    @NonNull
    public final ImageView ivChannelShareRetry;
    @NonNull
    public final ImageView ivRabbit;
    @NonNull
    public final ImageView ivTitleVideo;
    @NonNull
    public final ImageView ivVirturalPlayerSign;
    @NonNull
    public final LinearLayout llBottomChannel;
    @NonNull
    public final RecyclerView llShareChannel;
    @NonNull
    public final MateImageView mivBg;
    @NonNull
    public final TextureVideoPlayer virtualPlayer;
    @NonNull
    public final ConstraintLayout virualControllerLayout;

    /**
     * Private so that instances come only from bind, which passes in views found under the same
     * root, none of them null.
     */
    private ActivityNavaVirtualPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBackLayout, @NonNull FrameLayout flSceneLayout,
            @NonNull ImageView ivChannelShareClose, @NonNull ImageView ivChannelShareRetry,
            @NonNull ImageView ivRabbit, @NonNull ImageView ivTitleVideo,
            @NonNull ImageView ivVirturalPlayerSign, @NonNull LinearLayout llBottomChannel,
            @NonNull RecyclerView llShareChannel, @NonNull MateImageView mivBg,
            @NonNull TextureVideoPlayer virtualPlayer,
            @NonNull ConstraintLayout virualControllerLayout) {
        this.rootView = rootView;
        this.flBackLayout = flBackLayout;
        this.flSceneLayout = flSceneLayout;
        this.ivChannelShareClose = ivChannelShareClose;
        this.ivChannelShareRetry = ivChannelShareRetry;
        this.ivRabbit = ivRabbit;
        this.ivTitleVideo = ivTitleVideo;
        this.ivVirturalPlayerSign = ivVirturalPlayerSign;
        this.llBottomChannel = llBottomChannel;
        this.llShareChannel = llShareChannel;
        this.mivBg = mivBg;
        this.virtualPlayer = virtualPlayer;
        this.virualControllerLayout = virualControllerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNavaVirtualPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNavaVirtualPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_nava_virtual_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNavaVirtualPageBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it still names the first view that was
        // not found.
        int id;
        // Any failed lookup breaks out of this labeled block and falls through to the throw below.
        // The return inside is reached only when all twelve views exist.
        missingId: {
            id = R.id.fl_back_layout;
            FrameLayout flBackLayout = ViewBindings.findChildViewById(rootView, id);
            if (flBackLayout == null) {
                break missingId;
            }

            id = R.id.fl_scene_layout;
            FrameLayout flSceneLayout = ViewBindings.findChildViewById(rootView, id);
            if (flSceneLayout == null) {
                break missingId;
            }

            id = R.id.iv_channel_share_close;
            ImageView ivChannelShareClose = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelShareClose == null) {
                break missingId;
            }

            id = R.id.iv_channel_share_retry;
            ImageView ivChannelShareRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelShareRetry == null) {
                break missingId;
            }

            id = R.id.ivRabbit;
            ImageView ivRabbit = ViewBindings.findChildViewById(rootView, id);
            if (ivRabbit == null) {
                break missingId;
            }

            id = R.id.ivTitleVideo;
            ImageView ivTitleVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleVideo == null) {
                break missingId;
            }

            id = R.id.iv_virtural_player_sign;
            ImageView ivVirturalPlayerSign = ViewBindings.findChildViewById(rootView, id);
            if (ivVirturalPlayerSign == null) {
                break missingId;
            }

            id = R.id.ll_bottom_channel;
            LinearLayout llBottomChannel = ViewBindings.findChildViewById(rootView, id);
            if (llBottomChannel == null) {
                break missingId;
            }

            id = R.id.ll_share_channel;
            RecyclerView llShareChannel = ViewBindings.findChildViewById(rootView, id);
            if (llShareChannel == null) {
                break missingId;
            }

            id = R.id.mivBg;
            MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
            if (mivBg == null) {
                break missingId;
            }

            id = R.id.virtual_player;
            TextureVideoPlayer virtualPlayer = ViewBindings.findChildViewById(rootView, id);
            if (virtualPlayer == null) {
                break missingId;
            }

            id = R.id.virual_controller_layout;
            ConstraintLayout virualControllerLayout = ViewBindings.findChildViewById(rootView, id);
            if (virualControllerLayout == null) {
                break missingId;
            }

            // The cast is unchecked, so a root of another type fails here with ClassCastException
            // rather than the missing-view message.
            return new ActivityNavaVirtualPageBinding((ConstraintLayout) rootView, flBackLayout,
                    flSceneLayout, ivChannelShareClose, ivChannelShareRetry, ivRabbit,
                    ivTitleVideo, ivVirturalPlayerSign, llBottomChannel, llShareChannel, mivBg,
                    virtualPlayer, virualControllerLayout);
        }
        // Turns the numeric ID into its resource name so the message names the view rather than a
        // number. For example, if mivBg is the first absent view, the name has the form
        // package:id/mivBg.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking several views fails on the first one in lookup order, and later IDs are
        // not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
