/*
 * Wraps an inflated item_bgm_lib layout: a ConstraintLayout root plus eight descendants, namely
 * two ImageViews, three TextViews, two LottieAnimationViews and one FrameLayout. Both inflate
 * overloads produce the view and then delegate to bind. bind looks up the eight children in a
 * fixed order and constructs the binding only when all of them exist; otherwise it reports the
 * first missing id through a NullPointerException. The public fields are final, so a binding
 * always refers to the one view tree it was built from.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemBgmLibBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout, so a caller
     * that inflated with a parent but no attach must still add this view to that parent itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgmCover;

    @NonNull
    public final TextView bgmDuration;

    @NonNull
    public final ImageView bgmState;

    @NonNull
    public final TextView bgmTitle;

    @NonNull
    public final LottieAnimationView bgmWave;

    @NonNull
    public final FrameLayout coverLayout;

    @NonNull
    public final LottieAnimationView downloadProgress;

    @NonNull
    public final TextView useBgm;

    private ItemBgmLibBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgmCover,
            @NonNull TextView bgmDuration, @NonNull ImageView bgmState, @NonNull TextView bgmTitle,
            @NonNull LottieAnimationView bgmWave, @NonNull FrameLayout coverLayout,
            @NonNull LottieAnimationView downloadProgress, @NonNull TextView useBgm) {
        this.rootView = rootView;
        this.bgmCover = bgmCover;
        this.bgmDuration = bgmDuration;
        this.bgmState = bgmState;
        this.bgmTitle = bgmTitle;
        this.bgmWave = bgmWave;
        this.coverLayout = coverLayout;
        this.downloadProgress = downloadProgress;
        this.useBgm = useBgm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that creates a detached root with no parent layout params.
     */
    @NonNull
    public static ItemBgmLibBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBgmLibBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item root itself and not the
        // parent. Attaching is done by hand below, which keeps bind working on the correct view in
        // both cases.
        View root = inflater.inflate(R.layout.item_bgm_lib, parent, false);
        // A null parent together with a true flag fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBgmLibBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. The labelled block is left by break on the first
        // null lookup, so this variable identifies that missing view for the message after the
        // block.
        int id;
        missingId: {
            id = R.id.bgmCover;
            ImageView bgmCover = ViewBindings.findChildViewById(rootView, id);
            if (bgmCover == null) {
                break missingId;
            }

            id = R.id.bgmDuration;
            TextView bgmDuration = ViewBindings.findChildViewById(rootView, id);
            if (bgmDuration == null) {
                break missingId;
            }

            id = R.id.bgmState;
            ImageView bgmState = ViewBindings.findChildViewById(rootView, id);
            if (bgmState == null) {
                break missingId;
            }

            id = R.id.bgmTitle;
            TextView bgmTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgmTitle == null) {
                break missingId;
            }

            id = R.id.bgmWave;
            LottieAnimationView bgmWave = ViewBindings.findChildViewById(rootView, id);
            if (bgmWave == null) {
                break missingId;
            }

            // The lookup order decides only which id is reported when several are missing. If both
            // coverLayout and useBgm are absent, only coverLayout appears in the message.
            id = R.id.coverLayout;
            FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            LottieAnimationView downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.useBgm;
            TextView useBgm = ViewBindings.findChildViewById(rootView, id);
            if (useBgm == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The root cast throws
            // ClassCastException if the bound view is not a ConstraintLayout.
            return new ItemBgmLibBinding((ConstraintLayout) rootView, bgmCover, bgmDuration,
                    bgmState, bgmTitle, bgmWave, coverLayout, downloadProgress, useBgm);
        }
        // Converts the failing numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
