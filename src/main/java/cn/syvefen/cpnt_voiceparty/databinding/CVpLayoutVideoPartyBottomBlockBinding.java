/*
 * Binds an inflated layout whose root is a ConstraintLayout and keeps direct references to its
 * eight child views: six image views, one of them a ShapeableImageView, and two text views. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order. It either returns a fully populated binding or throws, and the references never
 * change afterwards, so callers read the public fields instead of repeating id lookups.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

/**
 * 视频派对底部区域
 *
 */
public final class CVpLayoutVideoPartyBottomBlockBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns the same root instance that bind
     * received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final ImageView ivSeatMode;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final ShapeableImageView ivVideoGift;

    @NonNull
    public final TextView tvChangeRoom;

    @NonNull
    public final TextView tvChat;

    /**
     * Private, so every instance comes from bind, which has already checked that no argument is
     * null.
     */
    private CVpLayoutVideoPartyBottomBlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMic,
                                                  @NonNull ImageView ivSeatMode, @NonNull ImageView ivShare, @NonNull ImageView ivSwitch, @NonNull ImageView ivVideo,
                                                  @NonNull ShapeableImageView ivVideoGift, @NonNull TextView tvChangeRoom, @NonNull TextView tvChat) {
        this.rootView = rootView;
        this.ivMic = ivMic;
        this.ivSeatMode = ivSeatMode;
        this.ivShare = ivShare;
        this.ivSwitch = ivSwitch;
        this.ivVideo = ivVideo;
        this.ivVideoGift = ivVideoGift;
        this.tvChangeRoom = tvChangeRoom;
        this.tvChat = tvChat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutVideoPartyBottomBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static CVpLayoutVideoPartyBottomBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the parent supply the root's layout parameters
        // while the root stays detached. Attaching happens afterwards with addView, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_layout_video_party_bottom_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutVideoPartyBottomBlockBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each step stores its id before searching, so on a break the variable holds exactly the
        // id that failed. Example: if ivMic and ivSeatMode are found but ivShare is not, id equals
        // R.id.ivShare when the block is left.
        missingId:
        {
            id = R.id.ivMic;
            // The cast assumes this id is declared on an ImageView and throws ClassCastException
            // otherwise.
            ImageView ivMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMic == null) {
                break missingId;
            }

            id = R.id.ivSeatMode;
            ImageView ivSeatMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSeatMode == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivSwitch;
            ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.ivVideo;
            ImageView ivVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.ivVideoGift;
            ShapeableImageView ivVideoGift = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoGift == null) {
                break missingId;
            }

            id = R.id.tvChangeRoom;
            TextView tvChangeRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChangeRoom == null) {
                break missingId;
            }

            id = R.id.tvChat;
            TextView tvChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so binding a view of another type fails
            // here even after all eight children were found.
            return new CVpLayoutVideoPartyBottomBlockBinding((ConstraintLayout) rootView, ivMic,
                    ivSeatMode, ivShare, ivSwitch, ivVideo, ivVideoGift, tvChangeRoom,
                    tvChat);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, for
        // example ending in id/ivShare, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
