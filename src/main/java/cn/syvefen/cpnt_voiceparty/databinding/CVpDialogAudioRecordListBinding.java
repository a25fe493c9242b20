/*
 * Binds the nine child views of the audio record list dialog layout to typed final fields. The
 * inflate methods build the tree from R.layout.c_vp_dialog_audio_record_list and pass the root to
 * bind. bind can also be called on an existing tree, and it fills every field or throws naming the
 * first missing view. A caller therefore either holds a complete binding or none.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Keeps only final references into one bound tree, with the ConstraintLayout root reachable
 * through getRoot.
 */
public final class CVpDialogAudioRecordListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView imgHelp;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvKtvSong;

    @NonNull
    public final View slideBar;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind, which has already checked each lookup for null, is the only caller;
     * nothing is validated here.
     */
    private CVpDialogAudioRecordListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull ImageView imgHelp,
            @NonNull RingLoadingView loadingView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView rvKtvSong, @NonNull View slideBar, @NonNull Space space,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.imgHelp = imgHelp;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.rvKtvSong = rvKtvSong;
        this.slideBar = slideBar;
        this.space = space;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogAudioRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogAudioRecordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false, so the inflater returns the new root rather than parent;
        // parent only sets the root's LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_audio_record_list, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it, and
        // the root stays attached even if bind later throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogAudioRecordListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the error path with id still set to the view that was
        // missing; lookups after it are skipped.
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }
            id = R.id.imgHelp;
            ImageView imgHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHelp == null) {
                break missingId;
            }
            id = R.id.loadingView;
            // A view with this id that is not a RingLoadingView makes the cast throw
            // ClassCastException rather than report it as missing.
            RingLoadingView loadingView = (RingLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rvKtvSong;
            RecyclerView rvKtvSong = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvKtvSong == null) {
                break missingId;
            }
            // The layout id is slide_bar while the field is slideBar; the view is held as plain
            // View, so no cast is made and any view class is accepted.
            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }
            id = R.id.space;
            // Example: if space and tvTitle are both absent, id equals R.id.space when this break
            // runs, so the exception names space.
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all nine children are found, so a
            // root of another class fails here with ClassCastException.
            return new CVpDialogAudioRecordListBinding((ConstraintLayout) rootView, flContainer,
                imgHelp, loadingView, refreshLayout, rvKtvSong, slideBar, space, tvSubTitle,
                    tvTitle);
        }
        // Turns the failing id into its package:type/entry resource name so the message says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
