/*
 * Binds the single RecyclerView of the l_cm_avatar_background_fragment layout under a
 * LinearLayoutCompat root. Inflation goes through bind. bind either returns a complete binding or
 * throws a NullPointerException naming the missing rvBackground id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmAvatarBackgroundFragmentBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayoutCompat, so the layout root must be that class or a
     * subclass.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvBackground;

    /**
     * Private, so the only way to obtain an instance is through bind.
     */
    private LCmAvatarBackgroundFragmentBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvBackground) {
        this.rootView = rootView;
        this.rvBackground = rvBackground;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmAvatarBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmAvatarBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not the parent, is passed on to bind.
        // When attachToParent is true, the addView below needs a non-null parent, or it throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.l_cm_avatar_background_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmAvatarBackgroundFragmentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rvBackground;
            // Returns null when no descendant of rootView has this id. The root itself is not
            // checked.
            RecyclerView rvBackground = ViewBindings.findChildViewById(rootView, id);
            if (rvBackground == null) {
                break missingId;
            }

            // Throws a ClassCastException if the given view is not a LinearLayoutCompat.
            return new LCmAvatarBackgroundFragmentBinding((LinearLayoutCompat) rootView,
                    rvBackground);
        }
        // With only one lookup, id always holds the rvBackground id here, and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
