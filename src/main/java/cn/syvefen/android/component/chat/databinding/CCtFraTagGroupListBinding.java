/*
 * Turns the c_ct_fra_tag_group_list layout into an object whose final fields point at its views.
 * Callers either use inflate, which builds the view tree and passes its root to bind, or call bind
 * on a tree they already hold. bind finds each required child by id and wraps the title bar in its
 * own CCtLayoutTitlebarSelectFriendBinding before building the instance, so a returned object
 * never has a null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraTagGroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView createGroup;
    @NonNull
    public final ConstraintLayout createPartyGroup;
    @NonNull
    public final RecyclerView recycleView;
    /**
     * Holds a binding rather than a View, so the title bar's own children are reached through
     * topBar's fields.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private CCtFraTagGroupListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createGroup, @NonNull ConstraintLayout createPartyGroup, @NonNull RecyclerView recycleView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.createGroup = createGroup;
        this.createPartyGroup = createPartyGroup;
        this.recycleView = recycleView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraTagGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraTagGroupListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout root itself rather than parent,
        // which is what bind expects; parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.c_ct_fra_tag_group_list, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraTagGroupListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first view not
        // found; e.g. with createGroup and createPartyGroup present but recycleView absent, the
        // exception names recycleView and top_bar is never looked up.
        missingId: {
            id = R.id.createGroup;
            TextView createGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createGroup == null) {
                break missingId;
            }

            id = R.id.createPartyGroup;
            ConstraintLayout createPartyGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (createPartyGroup == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // The root cast assumes the layout's outer element is a ConstraintLayout; any other
            // root fails here with ClassCastException, after every child was found.
            return new CCtFraTagGroupListBinding((ConstraintLayout) rootView, createGroup,
                    createPartyGroup, recycleView, binding_topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
