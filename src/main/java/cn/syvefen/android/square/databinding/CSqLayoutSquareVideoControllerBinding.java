/*
 * Binds c_sq_layout_square_video_controller to typed fields: two ProgressBar and two ImageView
 * children under a RelativeLayout root. inflate builds the tree and passes the root to bind. bind
 * finds bottom_progress, loading, start and thumb in that order and constructs the binding only
 * when all four are present; otherwise it throws, naming the first one not found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and public, so callers use the views directly and cannot swap them.
 */
public final class CSqLayoutSquareVideoControllerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar bottomProgress;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ImageView start;

    @NonNull
    public final ImageView thumb;

    private CSqLayoutSquareVideoControllerBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar bottomProgress, @NonNull ProgressBar loading,
            @NonNull ImageView start, @NonNull ImageView thumb) {
        this.rootView = rootView;
        this.bottomProgress = bottomProgress;
        this.loading = loading;
        this.start = start;
        this.thumb = thumb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach.
     */
    @NonNull
    public static CSqLayoutSquareVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutSquareVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, goes to bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_sq_layout_square_video_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with ClassCastException at the constructor call if rootView is not a RelativeLayout,
     * after the lookups pass.
     */
    @NonNull
    public static CSqLayoutSquareVideoControllerBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.bottom_progress;
            ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
            if (bottomProgress == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Same sequence: id first, then lookup, then break on null, so if start alone is
            // missing the message names start even though bottom_progress and loading were found.
            id = R.id.start;
            ImageView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            return new CSqLayoutSquareVideoControllerBinding((RelativeLayout) rootView,
                    bottomProgress, loading, start, thumb);
        }
        // Only reached after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
