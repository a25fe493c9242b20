/*
 * Binds the full bottom sheet dialog layout, rooted at a FrameLayout, to its coordinator, drawer
 * and touch-outside views. inflate passes the new root to bind. bind requires all three children
 * and throws, naming the first one it cannot find; otherwise the private constructor stores them
 * together with the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutFullBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CoordinatorLayout bottomSheetCoordinator;
    @NonNull
    public final FrameLayout bottomSheetDrawer;
    /**
     * Looked up as a plain View with no narrower cast, so a view of any type with this id is
     * accepted.
     */
    @NonNull
    public final View touchOutside;

    private CCtLayoutFullBottomSheetDialogBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout bottomSheetCoordinator, @NonNull FrameLayout bottomSheetDrawer, @NonNull View touchOutside) {
        this.rootView = rootView;
        this.bottomSheetCoordinator = bottomSheetCoordinator;
        this.bottomSheetDrawer = bottomSheetDrawer;
        this.touchOutside = touchOutside;
    }

    @NonNull
    public static CCtLayoutFullBottomSheetDialogBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block early skips the return and reaches the throw, with id still
        // holding the view that failed.
        missingId: {
            id = R.id.bottom_sheet_coordinator;
            CoordinatorLayout bottomSheetCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetCoordinator == null) {
                break missingId;
            }
            id = R.id.bottom_sheet_drawer;
            FrameLayout bottomSheetDrawer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetDrawer == null) {
                break missingId;
            }
            id = R.id.touch_outside;
            View touchOutside = ViewBindings.findChildViewById(rootView, id);
            if (touchOutside == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a FrameLayout fails only after all
            // three children were found.
            return new CCtLayoutFullBottomSheetDialogBinding((FrameLayout) rootView, bottomSheetCoordinator, bottomSheetDrawer, touchOutside);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutFullBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutFullBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens below when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_full_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
