/*
 * Binds the c_usr_dialog_ringmate_report layout, whose root is a LinearLayout, to two TextViews,
 * cancelTv and reportBgTv. inflate produces the view tree and passes it to bind, which looks up
 * both children in turn and throws if either is absent. The resulting instance is immutable.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogRingmateReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView reportBgTv;

    private CUsrDialogRingmateReportBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelTv, @NonNull TextView reportBgTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.reportBgTv = reportBgTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogRingmateReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogRingmateReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root, not the parent, because attachToRoot is false; attaching, if
        // requested, happens next.
        View root = inflater.inflate(R.layout.c_usr_dialog_ringmate_report, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogRingmateReportBinding bind(@NonNull View rootView) {
        int id;
        // These ids are camelCase, unlike the snake_case ids of the cancel layout, so both fields
        // are named cancelTv but use different resource ids.
        missingId: {
            id = R.id.cancelTv;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.reportBgTv;
            TextView reportBgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reportBgTv == null) {
                break missingId;
            }

            // Reached only if both lookups succeeded; the cast needs a LinearLayout root.
            return new CUsrDialogRingmateReportBinding((LinearLayout) rootView, cancelTv, reportBgTv);
        }
        // Reports the first missing view by full resource name, for example one ending in
        // id/reportBgTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
