/*
 * Binds the views of the image-edit fragment layout to typed final fields, so callers reach them
 * without repeated lookups. A binding comes either from one of the two inflate methods, which both
 * end in bind, or from calling bind on a view tree that is already inflated. bind looks up eight
 * required child ids in a fixed order. It then either builds the instance through the private
 * constructor or throws, naming the first id it did not find. The fields never change after
 * construction, so each binding holds one view tree for its whole life.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.ImageBottomEditFuncView;

import androidx.viewbinding.ViewBindings;

public final class LCmCommonImageEditFragmentBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so a root of
     * any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlTitleTop;

    @NonNull
    public final View editContent;

    @NonNull
    public final ImageBottomEditFuncView editFuncView;

    @NonNull
    public final ImageView ivAiFilter;

    @NonNull
    public final ImageView ivAiFilterSelect;

    @NonNull
    public final ImageView ivTopBack;

    @NonNull
    public final FrameLayout llAiFilter;

    @NonNull
    public final TextView tvTopNext;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found; the constructor does no null checks of its own.
     */
    private LCmCommonImageEditFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlTitleTop, @NonNull View editContent, @NonNull ImageBottomEditFuncView editFuncView, @NonNull ImageView ivAiFilter, @NonNull ImageView ivAiFilterSelect, @NonNull ImageView ivTopBack, @NonNull FrameLayout llAiFilter, @NonNull TextView tvTopNext) {
        this.rootView = rootView;
        this.ctlTitleTop = ctlTitleTop;
        this.editContent = editContent;
        this.editFuncView = editFuncView;
        this.ivAiFilter = ivAiFilter;
        this.ivAiFilterSelect = ivAiFilterSelect;
        this.ivTopBack = ivTopBack;
        this.llAiFilter = llAiFilter;
        this.tvTopNext = tvTopNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmCommonImageEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root's layout params
        // from the XML are not applied by any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmCommonImageEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when a parent is given: the parent only supplies layout
        // params here, and attaching is done by hand just below. Because of that, parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_common_image_edit_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmCommonImageEditFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id that was
        // missing, so the code after the block can report it. Lookups run in the order written, so
        // if several views are missing only the first is named, ctlTitleTop before editContent and
        // so on.
        missingId: {
            id = R.id.ctlTitleTop;
            ConstraintLayout ctlTitleTop = ViewBindings.findChildViewById(rootView, id);
            if (ctlTitleTop == null) {
                break missingId;
            }

            id = R.id.editContent;
            View editContent = ViewBindings.findChildViewById(rootView, id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.editFuncView;
            ImageBottomEditFuncView editFuncView = ViewBindings.findChildViewById(rootView, id);
            if (editFuncView == null) {
                break missingId;
            }

            id = R.id.ivAiFilter;
            ImageView ivAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilter == null) {
                break missingId;
            }

            id = R.id.ivAiFilterSelect;
            ImageView ivAiFilterSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilterSelect == null) {
                break missingId;
            }

            id = R.id.ivTopBack;
            ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBack == null) {
                break missingId;
            }

            id = R.id.llAiFilter;
            FrameLayout llAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (llAiFilter == null) {
                break missingId;
            }

            id = R.id.tvTopNext;
            TextView tvTopNext = ViewBindings.findChildViewById(rootView, id);
            if (tvTopNext == null) {
                break missingId;
            }

            return new LCmCommonImageEditFragmentBinding((ConstraintLayout) rootView, ctlTitleTop,
                    editContent, editFuncView, ivAiFilter, ivAiFilterSelect, ivTopBack, llAiFilter,
                    tvTopNext);
        }
        // Reached only through a break. Converts the numeric id to its resource name, so the
        // message reads like "Missing required view with ID: <package>:id/editContent" rather than
        // a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
