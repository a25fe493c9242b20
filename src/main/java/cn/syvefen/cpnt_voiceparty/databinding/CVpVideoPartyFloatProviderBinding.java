/*
 * Binds the layout R.layout.c_vp_video_party_float_provider, which combines a RingAvatarView, a
 * sound-wave LottieAnimationView, a FrameLayout, a background ImageView, a
 * RingVideoPartyItemOfflineView, a media SDK SLMediaVideoView and a TextureView. bind looks up
 * seven children of the root by id in a fixed order and reuses the root itself as clRoot, so the
 * binding carries eight views beside the root. The first absent id stops the lookups and is
 * reported in a NullPointerException. inflate builds the tree, optionally attaches it to a parent
 * and funnels it through bind, which returns a fully populated binding or throws.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemOfflineView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import androidx.viewbinding.ViewBindings;

public final class CVpVideoPartyFloatProviderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final FrameLayout flVoiceLayout;

    @NonNull
    public final ImageView ivFloatRoomBg;

    @NonNull
    public final LottieAnimationView lvSoundWave;

    @NonNull
    public final RingVideoPartyItemOfflineView offlineView;

    @NonNull
    public final SLMediaVideoView svLocalVideoView;

    @NonNull
    public final TextureView tvRemoteVideoView;

    private CVpVideoPartyFloatProviderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatarView, @NonNull ConstraintLayout clRoot,
            @NonNull FrameLayout flVoiceLayout, @NonNull ImageView ivFloatRoomBg,
            @NonNull LottieAnimationView lvSoundWave,
            @NonNull RingVideoPartyItemOfflineView offlineView,
            @NonNull SLMediaVideoView svLocalVideoView, @NonNull TextureView tvRemoteVideoView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clRoot = clRoot;
        this.flVoiceLayout = flVoiceLayout;
        this.ivFloatRoomBg = ivFloatRoomBg;
        this.lvSoundWave = lvSoundWave;
        this.offlineView = offlineView;
        this.svLocalVideoView = svLocalVideoView;
        this.tvRemoteVideoView = tvRemoteVideoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpVideoPartyFloatProviderBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved. clRoot needs no id, so across that step id still holds
        // R.id.avatarView, but it is overwritten before the next possible break.
        int id;
        missingId: {
            // The lookup order decides which id is reported. For example, if both offlineView and
            // tvRemoteVideoView are absent, the break happens at offlineView, and only its name
            // reaches the message.
            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The root layout doubles as clRoot.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.flVoiceLayout;
            FrameLayout flVoiceLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flVoiceLayout == null) {
                break missingId;
            }

            id = R.id.ivFloatRoomBg;
            ImageView ivFloatRoomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFloatRoomBg == null) {
                break missingId;
            }

            id = R.id.lvSoundWave;
            LottieAnimationView lvSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lvSoundWave == null) {
                break missingId;
            }

            id = R.id.offlineView;
            RingVideoPartyItemOfflineView offlineView = (RingVideoPartyItemOfflineView) ViewBindings.findChildViewById(rootView, id);
            if (offlineView == null) {
                break missingId;
            }

            id = R.id.svLocalVideoView;
            // The cast ties this id to SLMediaVideoView; a layout with a different view under
            // svLocalVideoView fails with ClassCastException rather than with the missing-id
            // exception.
            SLMediaVideoView svLocalVideoView = (SLMediaVideoView) ViewBindings.findChildViewById(rootView, id);
            if (svLocalVideoView == null) {
                break missingId;
            }

            id = R.id.tvRemoteVideoView;
            TextureView tvRemoteVideoView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteVideoView == null) {
                break missingId;
            }

            // rootView is cast a second time here and yields the same object as clRoot, so
            // getRoot() and clRoot are interchangeable.
            return new CVpVideoPartyFloatProviderBinding((ConstraintLayout) rootView, avatarView,
                    clRoot, flVoiceLayout, ivFloatRoomBg, lvSoundWave, offlineView, svLocalVideoView,
                    tvRemoteVideoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpVideoPartyFloatProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root that gets no layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpVideoPartyFloatProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from that parent
        // without adding it; addView below is the only place it joins parent.
        View root = inflater.inflate(R.layout.c_vp_video_party_float_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
