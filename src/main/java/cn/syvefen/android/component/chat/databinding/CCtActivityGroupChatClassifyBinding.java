/*
 * Binds the group-chat-classify layout, exposing the root under two fields plus one FrameLayout
 * child. inflate turns the layout into a tree and passes its root to bind. bind treats the root
 * itself as classifyContainer and looks up only the container child by id. Because rootView and
 * classifyContainer refer to the same object, changes made through either field affect one view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #getRoot()
 */
public final class CCtActivityGroupChatClassifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout classifyContainer;
    @NonNull
    public final FrameLayout container;

    private CCtActivityGroupChatClassifyBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout classifyContainer, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.classifyContainer = classifyContainer;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupChatClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupChatClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root so bind receives it; attachToParent
        // true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.c_ct_activity_group_chat_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupChatClassifyBinding bind(@NonNull View rootView) {
        int id;
        // Only the container lookup can break out of this block, so any thrown message names the
        // container resource.
        missingId: {
            // The root is cast directly instead of looked up, because findChildViewById searches
            // only descendants and would never find the root's own id. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout classifyContainer = (ConstraintLayout) rootView;

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new CCtActivityGroupChatClassifyBinding((ConstraintLayout) rootView,
                classifyContainer, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
