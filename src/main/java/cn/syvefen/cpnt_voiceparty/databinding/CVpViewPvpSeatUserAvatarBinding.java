/*
 * Gives typed access to the layout c_vp_view_pvp_seat_user_avatar: a RingAvatarView, a
 * ShapeableImageView and a LottieAnimationView. inflate adds the layout's views into a required
 * parent and then binds against that parent. bind finds the three children in order and throws a
 * NullPointerException naming the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPvpSeatUserAvatarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final ShapeableImageView ivMicState;

    @NonNull
    public final LottieAnimationView userSoundWave;

    private CVpViewPvpSeatUserAvatarBinding(@NonNull View rootView, @NonNull RingAvatarView avatarView, @NonNull ShapeableImageView ivMicState, @NonNull LottieAnimationView userSoundWave) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivMicState = ivMicState;
        this.userSoundWave = userSoundWave;
    }

    @Override
    @NonNull 
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpSeatUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", since the annotation alone does not
        // stop it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflates into parent and attaches there, so getRoot later returns the caller's own
        // container.
        inflater.inflate(R.layout.c_vp_view_pvp_seat_user_avatar, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpSeatUserAvatarBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run avatarView, ivMicState, userSoundWave. For example, if ivMicState is
        // missing, id holds R.id.ivMicState at the break and userSoundWave is never looked up.
        missingId: {
            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.ivMicState;
            // The cast needs a ShapeableImageView, so a plain ImageView under this id throws
            // ClassCastException.
            ShapeableImageView ivMicState = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMicState == null) {
                break missingId;
            }

            id = R.id.userSoundWave;
            LottieAnimationView userSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (userSoundWave == null) {
                break missingId;
            }

            // This line is reached only when all three views exist.
            return new CVpViewPvpSeatUserAvatarBinding(rootView, avatarView, ivMicState, userSoundWave);
        }
        // This resolves the id kept from the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
