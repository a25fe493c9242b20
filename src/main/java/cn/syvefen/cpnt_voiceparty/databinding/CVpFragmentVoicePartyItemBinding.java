/*
 * Wraps an inflated tree rooted at a ChatPageLayout and exposes its FrameLayout container,
 * RingLoadingView, RecyclerView and SwipeRefreshLayout as final fields. Calls flow from either
 * inflate overload into bind, which looks up the four children by id and then calls the private
 * constructor. Every instance therefore comes from a tree in which all four were found. The
 * three-argument inflate can attach to a parent, while the one-argument form leaves the tree
 * detached with no parent layout params.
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
 * A view binding class for the layout named {@code R.layout.c_vp_fragment_voice_party_item}.
 */
public final class CVpFragmentVoicePartyItemBinding implements ViewBinding {
    /**
     * Private so that callers reach the root only through getRoot, which returns it as a
     * ChatPageLayout.
     */
    @NonNull
    private final ChatPageLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CVpFragmentVoicePartyItemBinding(
            @NonNull ChatPageLayout rootView,
            @NonNull FrameLayout flContainer,
            @NonNull RingLoadingView loadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ChatPageLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentVoicePartyItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        // Each failed lookup breaks out with id set to that view's id. For example, a tree holding
        // flContainer and loadingView but no recyclerView ends with id equal to R.id.recyclerView,
        // and refreshLayout is never searched.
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new CVpFragmentVoicePartyItemBinding((ChatPageLayout) rootView, flContainer,
                    loadingView, recyclerView, refreshLayout);
        }
        // Missing views are reported as a NullPointerException carrying the resource name, not the
        // bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpFragmentVoicePartyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentVoicePartyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in this call so that the inflater returns the layout root for bind. When
        // attachToParent is true, addView on parent does the attaching and would fail on a null
        // parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_voice_party_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
