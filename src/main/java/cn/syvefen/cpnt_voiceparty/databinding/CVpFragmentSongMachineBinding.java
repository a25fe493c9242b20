/*
 * Wraps an inflated tree whose root is a ChatPageLayout and exposes a FrameLayout container, a
 * RingLoadingView, a SwipeRefreshLayout and a RecyclerView as final fields. The inflate overloads
 * create the tree, and bind resolves the four children by id before calling the private
 * constructor. A binding exists only if every lookup succeeded. getRoot returns the same
 * ChatPageLayout that bind received, typed as such so callers need no cast.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout named {@code R.layout.c_vp_fragment_song_machine}.
 */
public final class CVpFragmentSongMachineBinding implements ViewBinding {
    /**
     * Typed as ChatPageLayout rather than View so that getRoot can narrow its return type from the
     * one in the ViewBinding interface.
     */
    @NonNull
    private final ChatPageLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvKtvSong;

    private CVpFragmentSongMachineBinding(
            @NonNull ChatPageLayout rootView,
            @NonNull FrameLayout flContainer,
            @NonNull RingLoadingView loadingView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView rvKtvSong
    ) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.rvKtvSong = rvKtvSong;
    }

    @Override
    @NonNull
    public ChatPageLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentSongMachineBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        // Lookups run in field order, starting with flContainer, so when several views are missing
        // only the first one is reported. For example, a tree lacking both refreshLayout and
        // rvKtvSong names refreshLayout.
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvKtvSong;
            RecyclerView rvKtvSong = ViewBindings.findChildViewById(rootView, id);
            if (rvKtvSong == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ChatPageLayout. bind on a tree with
            // another root type throws ClassCastException here even though all children were
            // found.
            return new CVpFragmentSongMachineBinding((ChatPageLayout) rootView, flContainer,
                    loadingView, refreshLayout, rvKtvSong);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpFragmentSongMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentSongMachineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent
        // while returning the root itself. addView then attaches it, which requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_song_machine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
