/*
 * Binds the singer page of the music market to typed view references. Either inflate overload
 * builds the tree from c_vp_fragment_music_market_singer and passes it to bind. bind finds the
 * frame container, loading view, refresh layout and song list by id, then stores them with the
 * ChatPageLayout root in final fields set once by the private constructor. If any child is absent,
 * bind throws rather than returning a partly filled binding.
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

public final class CVpFragmentMusicMarketSingerBinding implements ViewBinding {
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

    private CVpFragmentMusicMarketSingerBinding(@NonNull ChatPageLayout rootView,
                                                @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
                                                @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvKtvSong) {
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
    public static CVpFragmentMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach and only uses parent for layout params.
        // Attaching happens on the next line by hand, so attachToParent true with a null parent
        // fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.c_vp_fragment_music_market_singer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentMusicMarketSingerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // Lookups run in the order flContainer, loadingView, refreshLayout, rvKtvSong. The first
        // null breaks out, so only that first missing id is reported.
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

            // The cast throws ClassCastException if the given root is not a ChatPageLayout, for
            // example when bind receives a view from a different layout.
            return new CVpFragmentMusicMarketSingerBinding((ChatPageLayout) rootView, flContainer,
                    loadingView, refreshLayout, rvKtvSong);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
