/*
 * Holds typed references to the image view and the two text views of the c_ct_item_backflow_head
 * layout, whose root is a ConstraintLayout. Callers inflate it through either inflate overload or
 * bind a view that already exists. bind checks img_backflow, tv_leave and tv_leave_num in that
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemBackflowHeadBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind casts its argument to ConstraintLayout, so any other
     * root type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgBackflow;
    @NonNull
    public final TextView tvLeave;
    @NonNull
    public final TextView tvLeaveNum;

    private CCtItemBackflowHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackflow,
            @NonNull TextView tvLeave, @NonNull TextView tvLeaveNum) {
        this.rootView = rootView;
        this.imgBackflow = imgBackflow;
        this.tvLeave = tvLeave;
        this.tvLeaveNum = tvLeaveNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemBackflowHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBackflowHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; a non-null parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.c_ct_item_backflow_head, parent, false);
        if (attachToParent) {
            // Only done when requested, and then parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackflowHeadBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs. If tv_leave is missing, the block exits on
        // the second lookup and the message names tv_leave.
        int id;
        missingId: {
            id = R.id.img_backflow;
            ImageView imgBackflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBackflow == null) {
                break missingId;
            }

            id = R.id.tv_leave;
            TextView tvLeave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeave == null) {
                break missingId;
            }

            id = R.id.tv_leave_num;
            TextView tvLeaveNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveNum == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new CCtItemBackflowHeadBinding((ConstraintLayout) rootView, imgBackflow,
                    tvLeave, tvLeaveNum);
        }
        // Turns the failing id into its resource name so the exception identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
