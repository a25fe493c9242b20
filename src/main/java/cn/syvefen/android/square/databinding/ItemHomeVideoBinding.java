/*
 * Binds the item_home_video layout: a RelativeLayout root with an ImageView and a
 * JZVideoPlayerSimple found by id. bind is the single path to an instance, reached directly or
 * through either inflate overload. It fails with NullPointerException naming iv_label or
 * videoPlayer, whichever is absent first.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerSimple;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemHomeVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final JZVideoPlayerSimple videoPlayer;

    private ItemHomeVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLabel,
            @NonNull JZVideoPlayerSimple videoPlayer) {
        this.rootView = rootView;
        this.ivLabel = ivLabel;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes no parent, so the root is neither attached nor given
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeVideoBinding bind(@NonNull View rootView) {
        int id;
        // If iv_label resolves but videoPlayer does not, id is R.id.videoPlayer when the block is
        // left, and that name goes into the message.
        missingId: {
            id = R.id.iv_label;
            ImageView ivLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            JZVideoPlayerSimple videoPlayer = (JZVideoPlayerSimple) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // Reached only with both views non-null. The root must be a RelativeLayout or the cast
            // throws.
            return new ItemHomeVideoBinding((RelativeLayout) rootView, ivLabel, videoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
