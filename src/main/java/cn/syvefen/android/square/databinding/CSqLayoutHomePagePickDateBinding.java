/*
 * Binds the c_sq_layout_home_page_pick_date layout into final fields: a ConstraintLayout root
 * holding a DateWheelLayout, three TextViews and a plain View. Both inflate overloads pass the
 * inflated root to bind. bind resolves the five children by id and returns a populated instance,
 * or throws naming the first id that is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.datepicker.DateWheelLayout;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutHomePagePickDateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * DateWheelLayout is this project's class from view.datepicker. The view under
     * layout_date_picker must be that class, or a subclass, for the cast in bind to succeed.
     */
    @NonNull
    public final DateWheelLayout layoutDatePicker;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Kept as a plain View, so bind accepts any view class under v_title_bg.
     */
    @NonNull
    public final View vTitleBg;

    private CSqLayoutHomePagePickDateBinding(@NonNull ConstraintLayout rootView,
            @NonNull DateWheelLayout layoutDatePicker, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull View vTitleBg) {
        this.rootView = rootView;
        this.layoutDatePicker = layoutDatePicker;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.vTitleBg = vTitleBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutHomePagePickDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutHomePagePickDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, is what reaches bind. parent only
        // shapes the LayoutParams and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_sq_layout_home_page_pick_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is layout_date_picker, tv_cancel, tv_confirm, tv_title, v_title_bg. If tv_cancel
     * and v_title_bg are both missing, the exception names tv_cancel.
     */
    @NonNull
    public static CSqLayoutHomePagePickDateBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view
        int id;
        missingId: {
            id = R.id.layout_date_picker;
            DateWheelLayout layoutDatePicker = (DateWheelLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDatePicker == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_title_bg;
            View vTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBg == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all five children are found.
            return new CSqLayoutHomePagePickDateBinding((ConstraintLayout) rootView, layoutDatePicker,
                    tvCancel, tvConfirm, tvTitle, vTitleBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
