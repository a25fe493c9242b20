/*
 * Binds the fragment_video layout to typed fields: a RelativeLayout root holding a SeekBar, two
 * TextViews, three ImageViews and two layout containers. inflate always ends in bind, which finds
 * the eight required children by id in the order they are declared. Each is cast to its field type
 * and passed with the root to the private constructor. The first id that finds nothing stops the
 * lookup and is reported in a NullPointerException, so a partial binding is never returned.
 */
package cn.syvefen.android.square.databinding;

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

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final TextView currentTime;

    /**
     * flVideo is looked up by id among the root's descendants, so it is a separate view from the
     * RelativeLayout returned by getRoot.
     */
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

    private FragmentVideoBinding(@NonNull RelativeLayout rootView,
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is inflated without parent-derived LayoutParams and
        // returned detached inside the binding.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand below means bind always sees the layout
        // root; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        // On the first missing child, fall through and report its resource name.
        int id;
        // Each lookup first stores its id, so a break leaves id on the failing one. With the first
        // three children present and fl_video absent, the block exits with id equal to
        // R.id.fl_video. pauseImg, seekBar, small_state and total_time are then never looked up.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.coverImg;
            ImageView coverImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            id = R.id.current_time;
            TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTime == null) {
                break missingId;
            }

            id = R.id.fl_video;
            RelativeLayout flVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.pauseImg;
            ImageView pauseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pauseImg == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.small_state;
            ImageView smallState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (smallState == null) {
                break missingId;
            }

            id = R.id.total_time;
            TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new FragmentVideoBinding((RelativeLayout) rootView, bottomLayout, coverImg,
                    currentTime, flVideo, pauseImg, seekBar, smallState, totalTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
