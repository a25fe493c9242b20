/*
 * Binds the frag_left layout. Both inflate overloads build the view tree and pass its root to
 * bind, which resolves four required child views by id and hands them to the private constructor.
 * The result is either a binding with every field set or a NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.ScrollConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FragLeftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollConstraintLayout clTab;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvHand;

    private FragLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollConstraintLayout clTab,
                            @NonNull FrameLayout container, @NonNull TextView tvCamera, @NonNull TextView tvHand) {
        this.rootView = rootView;
        this.clTab = clTab;
        this.container = container;
        this.tvCamera = tvCamera;
        this.tvHand = tvHand;
    }

    /**
     * Narrows ViewBinding's View return type, so callers get the ConstraintLayout root without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes yield LayoutParams. Attaching
        // is left to addView below, so inflate returns the layout root that bind expects rather
        // than the parent.
        View root = inflater.inflate(R.layout.frag_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragLeftBinding bind(@NonNull View rootView) {
        // On the first missing child view, the id is kept for the error message below.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null, so only the earliest
            // missing view is reported. A view found under the id but of another class throws
            // ClassCastException instead.
            id = R.id.cl_tab;
            ScrollConstraintLayout clTab = (ScrollConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTab == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_camera;
            TextView tvCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_hand;
            TextView tvHand = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHand == null) {
                break missingId;
            }

            // The root is cast only after all four children were found, so a root of another type
            // fails here with ClassCastException, not the missing-id error.
            return new FragLeftBinding((ConstraintLayout) rootView, clTab, container, tvCamera, tvHand);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
