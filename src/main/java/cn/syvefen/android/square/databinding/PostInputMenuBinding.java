/*
 * Binds the post_input_menu layout, a LinearLayout root holding three FrameLayout containers
 * looked up by id. inflate creates the tree and passes it to bind. bind casts the root, finds the
 * emojicon, extend and primary containers in that order, and returns a binding only when all three
 * exist. The root doubles as chatMenuContainer, so getRoot and that field return the same view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostInputMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout chatMenuContainer;

    @NonNull
    public final FrameLayout emojiconMenuContainer;

    @NonNull
    public final FrameLayout extendMenuContainer;

    @NonNull
    public final FrameLayout primaryMenuContainer;

    private PostInputMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chatMenuContainer,
            @NonNull FrameLayout emojiconMenuContainer, @NonNull FrameLayout extendMenuContainer,
            @NonNull FrameLayout primaryMenuContainer) {
        this.rootView = rootView;
        this.chatMenuContainer = chatMenuContainer;
        this.emojiconMenuContainer = emojiconMenuContainer;
        this.extendMenuContainer = extendMenuContainer;
        this.primaryMenuContainer = primaryMenuContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostInputMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostInputMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take parent's layout parameters. The
        // optional attach is done separately by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.post_input_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostInputMenuBinding bind(@NonNull View rootView) {
        // A missing child breaks out to the error below, which names its id.
        int id;
        missingId: {
            // chatMenuContainer is the root cast to LinearLayout before any lookup, so a root of
            // another type throws ClassCastException ahead of any missing-id error.
            LinearLayout chatMenuContainer = (LinearLayout) rootView;
            // id records each lookup's target before the call, so the error after the block names
            // whichever container was missing first. If extend_menu_container is absent,
            // primary_menu_container is never looked up.
            id = R.id.emojicon_menu_container;
            FrameLayout emojiconMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (emojiconMenuContainer != null) {
                id = R.id.extend_menu_container;
                FrameLayout extendMenuContainer = ViewBindings.findChildViewById(rootView, id);
                if (extendMenuContainer != null) {
                    id = R.id.primary_menu_container;
                    FrameLayout primaryMenuContainer = ViewBindings.findChildViewById(rootView, id);
                    if (primaryMenuContainer != null) {
                        return new PostInputMenuBinding((LinearLayout) rootView, chatMenuContainer,
                                emojiconMenuContainer, extendMenuContainer, primaryMenuContainer);
                    }
                }
            }
            // Only the failing path gets here; a full set of containers returns earlier.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
