/*
 * Binds the multi-select bar layout to typed view references so callers reach its controls without
 * searching the tree. Either inflate variant reads the layout and hands the new tree to bind. Bind
 * fetches each child by ID and fails on the first one that is absent. The root LinearLayout itself
 * also fills the bar container field, and once built the binding holds only final references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CtContainerMultiSelectBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as containerMultiSelectBar, since bind passes the
     * root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerMultiSelectBar;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final TextView multiSelectAll;

    @NonNull
    public final TextView multiSelectCancel;

    @NonNull
    public final TextView multiSelectDelete;

    @NonNull
    public final ImageView multiSelectImg;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private CtContainerMultiSelectBarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerMultiSelectBar, @NonNull ImageView imgSelect,
            @NonNull TextView multiSelectAll, @NonNull TextView multiSelectCancel,
            @NonNull TextView multiSelectDelete, @NonNull ImageView multiSelectImg) {
        this.rootView = rootView;
        this.containerMultiSelectBar = containerMultiSelectBar;
        this.imgSelect = imgSelect;
        this.multiSelectAll = multiSelectAll;
        this.multiSelectCancel = multiSelectCancel;
        this.multiSelectDelete = multiSelectDelete;
        this.multiSelectImg = multiSelectImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtContainerMultiSelectBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's own layout_ attributes have no container to apply to, so the
        // caller must give it layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtContainerMultiSelectBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false here and done by addView below, so attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.ct_container_multi_select_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtContainerMultiSelectBarBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        // Lookups run in field order. If, say, multi_select_cancel and multi_select_delete are
        // both missing, id still holds R.id.multi_select_cancel at the break, so only that one is
        // named.
        missingId: {
            // The root is taken as the bar container with no lookup. A root that is not a
            // LinearLayout fails here with ClassCastException rather than a missing-view error.
            LinearLayout containerMultiSelectBar = (LinearLayout) rootView;

            id = R.id.img_select;
            ImageView imgSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.multi_select_all;
            TextView multiSelectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiSelectAll == null) {
                break missingId;
            }

            id = R.id.multi_select_cancel;
            TextView multiSelectCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiSelectCancel == null) {
                break missingId;
            }

            id = R.id.multi_select_delete;
            TextView multiSelectDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiSelectDelete == null) {
                break missingId;
            }

            id = R.id.multi_select_img;
            ImageView multiSelectImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (multiSelectImg == null) {
                break missingId;
            }

            return new CtContainerMultiSelectBarBinding((LinearLayout) rootView,
                    containerMultiSelectBar, imgSelect, multiSelectAll, multiSelectCancel,
                    multiSelectDelete, multiSelectImg);
        }
        // Reached only through a break, when id is the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
