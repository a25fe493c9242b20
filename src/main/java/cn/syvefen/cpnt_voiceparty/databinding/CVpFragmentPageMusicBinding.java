/*
 * Binds the music page layout, whose root is itself a SwipeRefreshLayout wrapping a frame
 * container, loading view, list, two text buttons and a spacer view. inflate creates
 * c_vp_fragment_page_music and calls bind. bind looks up six children by id, takes the refresh
 * layout from the root itself, and then fills the final fields through the private constructor. A
 * missing child makes bind throw with the name of the first id not found, so no partly bound
 * instance is ever returned.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentPageMusicBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as the root, so getRoot() and refreshLayout can be used interchangeably.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvCreateRoom;

    @NonNull
    public final TextView tvRandomRoom;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewSpace;

    private CVpFragmentPageMusicBinding(@NonNull SwipeRefreshLayout rootView,
                                        @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
                                        @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
                                        @NonNull TextView tvCreateRoom, @NonNull TextView tvRandomRoom,
                                        @NonNull View viewSpace) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCreateRoom = tvCreateRoom;
        this.tvRandomRoom = tvRandomRoom;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentPageMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation. The caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentPageMusicBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only provides layout params. The manual add below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_page_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentPageMusicBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // Lookups run flContainer, loadingView, recyclerView, tv_create_room, tv_random_room,
        // viewSpace. The first null breaks out and is the one reported.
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

            // The refresh layout is the root, and findChildViewById searches beneath the root
            // rather than the root itself. The root is therefore cast directly instead of being
            // looked up, and this step can never break out.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            // The id names are snake case while the field is camel case, so a rename in the layout
            // must update this id constant, not the field name.
            id = R.id.tv_create_room;
            TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoom == null) {
                break missingId;
            }

            id = R.id.tv_random_room;
            TextView tvRandomRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomRoom == null) {
                break missingId;
            }

            id = R.id.viewSpace;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // The root is cast a second time for the constructor. Both casts throw
            // ClassCastException if the root is not a SwipeRefreshLayout.
            return new CVpFragmentPageMusicBinding((SwipeRefreshLayout) rootView, flContainer,
                    loadingView, recyclerView, refreshLayout, tvCreateRoom, tvRandomRoom, viewSpace);
        }
        // Only reached through a break, with id left on the failed lookup. For example, if only
        // viewSpace is missing, the message ends with its viewSpace resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
