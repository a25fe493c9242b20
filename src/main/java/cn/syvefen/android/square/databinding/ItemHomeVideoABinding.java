/*
 * Binds the item_home_video_a layout: a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout and a JZVideoPlayerSimple view. inflate builds the tree and hands it to bind.
 * bind resolves the three ids in the order iv_label, rlLabel, videoPlayer and builds the binding
 * only if all are present; otherwise it throws with the first missing id.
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

public final class ItemHomeVideoABinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final RelativeLayout rlLabel;

    /**
     * The player is only located here; nothing in this binding starts, stops or releases it.
     */
    @NonNull
    public final JZVideoPlayerSimple videoPlayer;

    private ItemHomeVideoABinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLabel,
            @NonNull RelativeLayout rlLabel, @NonNull JZVideoPlayerSimple videoPlayer) {
        this.rootView = rootView;
        this.ivLabel = ivLabel;
        this.rlLabel = rlLabel;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeVideoABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeVideoABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater size the root for the parent without
        // attaching it. A true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_home_video_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeVideoABinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_label;
            ImageView ivLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.rlLabel;
            RelativeLayout rlLabel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLabel == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            // This cast requires the layout to declare the videoPlayer id on a JZVideoPlayerSimple
            // or a subclass of it. Otherwise ClassCastException is thrown instead of the
            // missing-view error.
            JZVideoPlayerSimple videoPlayer = (JZVideoPlayerSimple) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            return new ItemHomeVideoABinding((RelativeLayout) rootView, ivLabel, rlLabel, videoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
