/*
 * Holds typed, final references to the eight children of the layout_video_fragment resource. It
 * has the same fields, ids and classes as LayoutVideoFragmentABinding, which binds
 * layout_video_fragment_a instead. The inflate overloads inflate this resource and pass the root
 * to bind; bind can also take a root inflated elsewhere. bind stops at the first child id it
 * cannot find and throws a NullPointerException naming it. Otherwise it constructs the binding
 * with every reference non-null.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutVideoFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final TextView currentTime;

    @NonNull
    public final RelativeLayout flVideo;

    @NonNull
    public final ImageView pauseImg;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView smallState;

    @NonNull
    public final TextView totalTime;

    /**
     * Only bind calls this, so every argument has already been checked for null.
     */
    private LayoutVideoFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView coverImg,
            @NonNull TextView currentTime, @NonNull RelativeLayout flVideo,
            @NonNull ImageView pauseImg, @NonNull SeekBar seekBar, @NonNull ImageView smallState,
            @NonNull TextView totalTime) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.coverImg = coverImg;
        this.currentTime = currentTime;
        this.flVideo = flVideo;
        this.pauseImg = pauseImg;
        this.seekBar = seekBar;
        this.smallState = smallState;
        this.totalTime = totalTime;
    }

    /**
     * Gives back the root passed to bind with its RelativeLayout type instead of plain View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is inflated without container LayoutParams and left
     * unattached.
     */
    @NonNull
    public static LayoutVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is handled here rather than by the inflater, so that bind receives the layout
     * root and not parent. parent must be non-null when attachToParent is true, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout containing all eight ids; lookups run in the order
     * shown, and the first null ends the labeled block.
     */
    @NonNull
    public static LayoutVideoFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that it names the failed one after a break.
        int id;
missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id); // LinearLayout
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.coverImg;
            ImageView coverImg = (ImageView) ViewBindings.findChildViewById(rootView, id); // ImageView
            if (coverImg == null) {
                break missingId;
            }

            id = R.id.current_time;
            TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (currentTime == null) {
                break missingId;
            }

            id = R.id.fl_video;
            RelativeLayout flVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id); // RelativeLayout
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.pauseImg;
            ImageView pauseImg = (ImageView) ViewBindings.findChildViewById(rootView, id); // ImageView
            if (pauseImg == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id); // SeekBar
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.small_state;
            ImageView smallState = (ImageView) ViewBindings.findChildViewById(rootView, id); // ImageView
            if (smallState == null) {
                break missingId;
            }

            id = R.id.total_time;
            TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (totalTime == null) {
                break missingId;
            }

            // The root cast happens last, so a missing child is reported before a wrong root type
            // would be.
            return new LayoutVideoFragmentBinding((RelativeLayout) rootView, bottomLayout,
                    coverImg, currentTime, flVideo, pauseImg, seekBar, smallState, totalTime);
        }
        // If both coverImg and seekBar are absent, only coverImg is named, because it is looked up
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
