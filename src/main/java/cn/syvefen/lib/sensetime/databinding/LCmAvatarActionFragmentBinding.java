/*
 * Binds the single RecyclerView of the l_cm_avatar_action_fragment layout, whose root is a
 * FrameLayout. inflate builds the layout and passes its root to bind. bind returns a binding only
 * if rvAction is found, and otherwise throws a NullPointerException naming that id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmAvatarActionFragmentBinding implements ViewBinding {
    /**
     * Must be a FrameLayout, because bind casts its argument to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvAction;

    private LCmAvatarActionFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvAction) {
        this.rootView = rootView;
        this.rvAction = rvAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmAvatarActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmAvatarActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent.
        // Attaching is done by addView below only when attachToParent is true, which then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_avatar_action_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmAvatarActionFragmentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rvAction;
            // Looks only below rootView, so the root's own id does not count as a match.
            RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
            if (rvAction == null) {
                break missingId;
            }

            // Throws a ClassCastException if rootView is not a FrameLayout.
            return new LCmAvatarActionFragmentBinding((FrameLayout) rootView, rvAction);
        }
        // Reached only when rvAction was not found, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
