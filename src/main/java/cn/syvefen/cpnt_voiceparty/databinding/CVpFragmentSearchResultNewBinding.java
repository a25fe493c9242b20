/*
 * Wraps an inflated tree rooted at a ConstraintLayout and exposes its NestedScrollView,
 * RecyclerView and three TextViews as final fields. Either inflate overload builds the tree and
 * passes its root to bind. bind finds each child by id and then calls the private constructor, so
 * bind is the only route to an instance. A tree that lacks any of the five ids never yields a
 * binding, because bind throws instead.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout named {@code R.layout.c_vp_fragment_search_result_new}.
 */
public final class CVpFragmentSearchResultNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView llEmpty;

    @NonNull
    public final RecyclerView rvChatRoom;

    @NonNull
    public final TextView tvCreateChatRoom;

    @NonNull
    public final TextView tvCreateTip;

    @NonNull
    public final TextView tvEmptyContent;

    private CVpFragmentSearchResultNewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView llEmpty,
            @NonNull RecyclerView rvChatRoom,
            @NonNull TextView tvCreateChatRoom,
            @NonNull TextView tvCreateTip,
            @NonNull TextView tvEmptyContent
    ) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvChatRoom = rvChatRoom;
        this.tvCreateChatRoom = tvCreateChatRoom;
        this.tvCreateTip = tvCreateTip;
        this.tvEmptyContent = tvEmptyContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentSearchResultNewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        // A break here skips the return and reaches the throw with id left at the failed lookup.
        // For example, if llEmpty is found but rvChatRoom is not, the message names rvChatRoom and
        // the last three lookups never run.
        missingId: {
            id = R.id.llEmpty;
            NestedScrollView llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rvChatRoom;
            RecyclerView rvChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (rvChatRoom == null) {
                break missingId;
            }

            id = R.id.tvCreateChatRoom;
            TextView tvCreateChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateChatRoom == null) {
                break missingId;
            }

            id = R.id.tvCreateTip;
            TextView tvCreateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTip == null) {
                break missingId;
            }

            id = R.id.tvEmptyContent;
            TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new CVpFragmentSearchResultNewBinding((ConstraintLayout) rootView, llEmpty,
                    rvChatRoom, tvCreateChatRoom, tvCreateTip, tvEmptyContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpFragmentSearchResultNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentSearchResultNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the inflater build layout params from the
        // parent yet still return the layout's own root. Attaching is then done by hand, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_vp_fragment_search_result_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
