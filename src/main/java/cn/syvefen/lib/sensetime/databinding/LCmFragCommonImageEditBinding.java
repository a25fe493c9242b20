/*
 * Binds the views of the l_cm_frag_common_image_edit layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up ten child ids in a fixed order and hands the results, plus the root, to
 * the private constructor. Because an instance is only built through bind, every field of an
 * existing instance is non-null. A missing child ends bind with a NullPointerException naming the
 * first id that was not found, and a root that is not a RelativeLayout fails the cast in bind.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.ImageBottomEditFuncView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.SmallImagePreviewView;

import androidx.viewbinding.ViewBindings;

public final class LCmFragCommonImageEditBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
     * RelativeLayout, so the layout's root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final ConstraintLayout ctlTitleTop;

    @NonNull
    public final ImageBottomEditFuncView editFuncView;

    @NonNull
    public final LinearLayout flAiLoading;

    @NonNull
    public final ImageView ivAiFilter;

    @NonNull
    public final ImageView ivAiFilterSelect;

    @NonNull
    public final FrameLayout llAiFilter;

    @NonNull
    public final RingLoadingCircleView pbPercent;

    @NonNull
    public final SmallImagePreviewView smallImagePreviewView;

    private LCmFragCommonImageEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
            @NonNull TextView confirm, @NonNull ConstraintLayout ctlTitleTop,
            @NonNull ImageBottomEditFuncView editFuncView, @NonNull LinearLayout flAiLoading,
            @NonNull ImageView ivAiFilter, @NonNull ImageView ivAiFilterSelect,
            @NonNull FrameLayout llAiFilter, @NonNull RingLoadingCircleView pbPercent,
            @NonNull SmallImagePreviewView smallImagePreviewView) {
        this.rootView = rootView;
        this.close = close;
        this.confirm = confirm;
        this.ctlTitleTop = ctlTitleTop;
        this.editFuncView = editFuncView;
        this.flAiLoading = flAiLoading;
        this.ivAiFilter = ivAiFilter;
        this.ivAiFilterSelect = ivAiFilterSelect;
        this.llAiFilter = llAiFilter;
        this.pbPercent = pbPercent;
        this.smallImagePreviewView = smallImagePreviewView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add it to a container itself.
     */
    @NonNull
    public static LCmFragCommonImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmFragCommonImageEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent and bind receives the right view. When attachToParent is true, addView attaches
        // the root afterwards. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.l_cm_frag_common_image_edit, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmFragCommonImageEditBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view it was
        // looking for. For example, if close and confirm are found but ctlTitleTop is not, id
        // equals R.id.ctlTitleTop when control reaches the error below.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.ctlTitleTop;
            ConstraintLayout ctlTitleTop = ViewBindings.findChildViewById(rootView, id);
            if (ctlTitleTop == null) {
                break missingId;
            }

            id = R.id.editFuncView;
            ImageBottomEditFuncView editFuncView = ViewBindings.findChildViewById(rootView, id);
            if (editFuncView == null) {
                break missingId;
            }

            id = R.id.flAiLoading;
            LinearLayout flAiLoading = ViewBindings.findChildViewById(rootView, id);
            if (flAiLoading == null) {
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

            id = R.id.llAiFilter;
            FrameLayout llAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (llAiFilter == null) {
                break missingId;
            }

            id = R.id.pbPercent;
            RingLoadingCircleView pbPercent = ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }

            id = R.id.smallImagePreviewView;
            SmallImagePreviewView smallImagePreviewView = ViewBindings.findChildViewById(rootView, id);
            if (smallImagePreviewView == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new LCmFragCommonImageEditBinding((RelativeLayout) rootView, close, confirm,
                    ctlTitleTop, editFuncView, flAiLoading, ivAiFilter, ivAiFilterSelect,
                    llAiFilter, pbPercent, smallImagePreviewView);
        }
        // getResourceName turns the int id into a readable package:type/entry name, so the message
        // reads like "Missing required view with ID: <package>:id/ctlTitleTop".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
