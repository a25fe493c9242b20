/*
 * Binds the p2v_pattern_widget layout, a FrameLayout root with a single PatternCoordinatorLayout
 * child exposed through a final field. Both inflate overloads end in bind. bind resolves that one
 * child by id and throws if it is absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.PatternCoordinatorLayout;

import androidx.viewbinding.ViewBindings;

public final class P2vPatternWidgetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PatternCoordinatorLayout patternBottomLayout;

    private P2vPatternWidgetBinding(@NonNull FrameLayout rootView,
            @NonNull PatternCoordinatorLayout patternBottomLayout) {
        this.rootView = rootView;
        this.patternBottomLayout = patternBottomLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static P2vPatternWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static P2vPatternWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns this layout's root, for bind. Attaching is a separate
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.p2v_pattern_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static P2vPatternWidgetBinding bind(@NonNull View rootView) {
        // With only one child, a single check suffices. A missing view throws at once, with a
        // message ending in id/patternBottomLayout.
        int id = R.id.patternBottomLayout;
        PatternCoordinatorLayout patternBottomLayout =
                (PatternCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
        if (patternBottomLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast last, so a root that is not a FrameLayout throws ClassCastException.
        return new P2vPatternWidgetBinding((FrameLayout) rootView, patternBottomLayout);
    }
}
