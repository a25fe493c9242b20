/*
 * Binds the publish state header layout, a LinearLayout root with two FrameLayout children. bind
 * looks them up in order, moodFl then signatureFl, and constructs the binding only when both are
 * present; the inflate overloads just create the root and delegate to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubblePublishStateHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout moodFl;

    @NonNull
    public final FrameLayout signatureFl;

    private CCtLayoutBubblePublishStateHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout moodFl, @NonNull FrameLayout signatureFl) {
        this.rootView = rootView;
        this.moodFl = moodFl;
        this.signatureFl = signatureFl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubblePublishStateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubblePublishStateHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but returns the new root, since attachToRoot
        // is false; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_publish_state_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubblePublishStateHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The FrameLayout cast fails with ClassCastException if the layout gives this id to
            // another view type.
            id = R.id.moodFl;
            FrameLayout moodFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (moodFl == null) {
                break missingId;
            }

            // Reached only after moodFl was found, so a failure here reports signatureFl.
            id = R.id.signatureFl;
            FrameLayout signatureFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (signatureFl == null) {
                break missingId;
            }

            return new CCtLayoutBubblePublishStateHeaderBinding((LinearLayout) rootView, moodFl,
                    signatureFl);
        }
        // id names whichever lookup failed first; when both views are absent it is moodFl, because
        // the break stops the search there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
