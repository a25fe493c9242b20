/*
 * Binds the c_ct_item_view_female_harassment_remind layout: a LinearLayout root holding five
 * TextViews. inflate always inflates detached, adds the view to the parent only when
 * attachToParent is true, and then calls bind. bind looks up tvCancel, tvDelete, tvDesc, tvTime
 * and tvTitle in that order and builds the holder only when all five are found. The first one
 * missing stops the search and produces a NullPointerException carrying its resource name. The
 * fields are final, so each holder stays tied to the views it was bound with.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemViewFemaleHarassmentRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private CCtItemViewFemaleHarassmentRemindBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvDesc,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemViewFemaleHarassmentRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemViewFemaleHarassmentRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns this layout's root. When requested, the
        // view is attached to the parent after inflation.
        View root = inflater.inflate(R.layout.c_ct_item_view_female_harassment_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemViewFemaleHarassmentRemindBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failing id in place. For
        // example, if tvCancel and tvDelete resolve but tvDesc does not, the exception names
        // tvDesc and the later two are never checked.
        missingId: {
            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The last required child. Passing this check is the only way to reach the constructor
            // call.
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed. A different root class
            // raises ClassCastException, not the missing-id error.
            return new CCtItemViewFemaleHarassmentRemindBinding((LinearLayout) rootView, tvCancel,
                    tvDelete, tvDesc, tvTime, tvTitle);
        }
        // Looks up the name of whichever id was last assigned in the block, which is the first
        // view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
