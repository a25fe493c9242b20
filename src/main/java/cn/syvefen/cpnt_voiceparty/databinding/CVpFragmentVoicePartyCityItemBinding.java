/*
 * Wraps an inflated tree rooted at a ChatPageLayout that holds a RecyclerView inside a
 * SwipeRefreshLayout, a RingLoadingView, a FrameLayout container, a ConstraintLayout and two
 * TextViews. Both inflate overloads build the tree and hand its root to bind, which resolves all
 * seven children by id and only then calls the private constructor. Every field is final and set
 * only from successful lookups, so code holding a binding may use any of these views without null
 * checks. A tree missing one of them makes bind throw an exception instead of returning a binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout named {@code R.layout.c_vp_fragment_voice_party_city_item}.
 */
public final class CVpFragmentVoicePartyCityItemBinding implements ViewBinding {
    @NonNull
    private final ChatPageLayout rootView;

    /**
     * Bound from R.id.ctl_create_room. Three fields here come from underscore ids: this one,
     * tvCreateRoom and tvCreateRoomTip. Search the layout by the id form, not by the field name.
     */
    @NonNull
    public final ConstraintLayout ctlCreateRoom;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvCreateRoom;

    @NonNull
    public final TextView tvCreateRoomTip;

    private CVpFragmentVoicePartyCityItemBinding(
            @NonNull ChatPageLayout rootView,
            @NonNull ConstraintLayout ctlCreateRoom,
            @NonNull FrameLayout flContainer,
            @NonNull RingLoadingView loadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView tvCreateRoom,
            @NonNull TextView tvCreateRoomTip
    ) {
        this.rootView = rootView;
        this.ctlCreateRoom = ctlCreateRoom;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCreateRoom = tvCreateRoom;
        this.tvCreateRoomTip = tvCreateRoomTip;
    }

    @Override
    @NonNull
    public ChatPageLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentVoicePartyCityItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        // The order of lookups decides which id is reported when several are missing. A tree
        // lacking both tv_create_room and flContainer reports flContainer, because flContainer is
        // checked second and tv_create_room sixth.
        missingId: {
            id = R.id.ctl_create_room;
            ConstraintLayout ctlCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (ctlCreateRoom == null) {
                break missingId;
            }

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

            id = R.id.tv_create_room;
            TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoom == null) {
                break missingId;
            }

            id = R.id.tv_create_room_tip;
            TextView tvCreateRoomTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoomTip == null) {
                break missingId;
            }

            // Reaching this return means all seven lookups succeeded; the cast still requires the
            // root itself to be a ChatPageLayout.
            return new CVpFragmentVoicePartyCityItemBinding((ChatPageLayout) rootView, ctlCreateRoom,
                    flContainer, loadingView, recyclerView, refreshLayout, tvCreateRoom,
                    tvCreateRoomTip);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // text shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpFragmentVoicePartyCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentVoicePartyCityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. With attach false the inflater returns the
        // layout root, which is what bind needs. attachToParent true calls addView on parent, so
        // it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_voice_party_city_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
