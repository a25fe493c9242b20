/*
 * Binds the layout_room_float layout, a FrameLayout root holding one required ImageView with the
 * id background. The inflate overloads inflate the layout detached, add it to a parent on request,
 * and pass the root to bind. bind either returns the holder or throws, naming the background id.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class LayoutRoomFloatBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView background;

    private LayoutRoomFloatBinding(@NonNull FrameLayout rootView, @NonNull ImageView background) {
        this.rootView = rootView;
        this.background = background;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomFloatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // There is only one lookup, so a break always means background is missing and the error
        // names that id.
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new LayoutRoomFloatBinding((FrameLayout) rootView, background);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation, so root is always the FrameLayout. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.layout_room_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
