/*
 * Inflates the c_vp_dialog_hall_fame_condition layout and exposes its FrameLayout root and three
 * required TextViews. Both inflate overloads end in bind, which looks up each text view by id and
 * returns a binding only when all three are present. If any is missing, it throws a
 * NullPointerException naming the first absent id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogHallFameConditionBinding implements ViewBinding {
    /**
     * Returned by getRoot. Bind casts the incoming view to FrameLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogHallFameConditionBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHallFameConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is deferred, so parent only shapes layout params during inflation. AddView
     * attaches the root afterwards when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static CVpDialogHallFameConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_hall_fame_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tvConfirm, tvDesc, then tvTitle. If tvDesc is absent, tvConfirm is found, id is
     * R.id.tvDesc at the break, tvTitle is skipped, and the exception names tvDesc.
     */
    @NonNull
    public static CVpDialogHallFameConditionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogHallFameConditionBinding((FrameLayout) rootView, tvConfirm, tvDesc,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
