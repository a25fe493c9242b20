/*
 * Binds the layout_invite_offsite_fragment layout, a ConstraintLayout root with one required
 * SharePlatformView child. The inflate overloads inflate the layout detached, add it to a parent
 * only when asked, and then pass the root to bind. bind returns the holder when platform_view is
 * found and throws otherwise.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.square.share.view.SharePlatformView;

import androidx.viewbinding.ViewBindings;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class LayoutInviteOffsiteFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child this holder exposes; any other views in the layout stay reachable only
     * through getRoot.
     */
    @NonNull
    public final SharePlatformView platformView;

    private LayoutInviteOffsiteFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull SharePlatformView platformView) {
        this.rootView = rootView;
        this.platformView = platformView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteOffsiteFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, a break can only mean that platform_view is missing, so the error
        // always names that id.
        missingId: {
            id = R.id.platform_view;
            SharePlatformView platformView = ViewBindings.findChildViewById(rootView, id);
            if (platformView == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new LayoutInviteOffsiteFragmentBinding((ConstraintLayout) rootView, platformView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutInviteOffsiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is laid out without params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteOffsiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so that root is always the layout's own view and not the
        // parent.
        View root = inflater.inflate(R.layout.layout_invite_offsite_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
