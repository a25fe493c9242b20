/*
 * Binds layout c_ct_activity_float_conversation, whose FrameLayout root holds a child FrameLayout
 * with id conversition_container. bind looks up only that child by id and reuses the root itself
 * as flRootView, so getRoot and flRootView return the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityFloatConversationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout conversitionContainer;

    /**
     * This is not a looked-up child; it is the root, cast in bind.
     */
    @NonNull
    public final FrameLayout flRootView;

    private CCtActivityFloatConversationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout conversitionContainer, @NonNull FrameLayout flRootView) {
        this.rootView = rootView;
        this.conversitionContainer = conversitionContainer;
        this.flRootView = flRootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityFloatConversationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.conversition_container;
            FrameLayout conversitionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (conversitionContainer == null) {
                break missingId;
            }
            // Taken from the root after the only lookup, so it cannot be missing. A root that is
            // not a FrameLayout throws ClassCastException here.
            FrameLayout flRootView = (FrameLayout) rootView;
            return new CCtActivityFloatConversationBinding((FrameLayout) rootView, conversitionContainer, flRootView);
        }
        // Reached only when conversition_container is absent, so that is the only id this message
        // can name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActivityFloatConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityFloatConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root, not the parent, and that is what bind needs. If
        // attachToParent is true with a null parent, addView throws NullPointerException.
        View rootView = inflater.inflate(R.layout.c_ct_activity_float_conversation, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
