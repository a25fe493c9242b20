/*
 * Binds the picker dialog layout: a date picker, an options picker, an inner LinearLayout and two
 * text views, all required. The inflate overloads inflate R.layout.layout_picker_dialog and
 * delegate to bind. bind checks the five ids in the order written and throws on the first one that
 * is absent. The binding only holds references and adds no behaviour to the views.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.core.widget.picker.DatePickerView;
import cn.syvefen.android.miniprogram.core.widget.picker.OptionsPickerView;

import androidx.viewbinding.ViewBindings;

public final class LayoutPickerDialogBinding implements ViewBinding {
    /**
     * The dialog's outermost view, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DatePickerView dpvYearMonth;
    @NonNull
    public final OptionsPickerView opvCity;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    private LayoutPickerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull DatePickerView dpvYearMonth, @NonNull OptionsPickerView opvCity,
            @NonNull LinearLayout rootLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.dpvYearMonth = dpvYearMonth;
        this.opvCity = opvCity;
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the caller must add getRoot to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so root stays the layout's own top
        // view; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPickerDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a lookup returns null and breaks out, id
        // still names that view for the error message built after the block.
        missingId: {
            id = R.id.dpv_year_month;
            // The cast assumes the view with this id is a DatePickerView; a view of a different
            // class throws ClassCastException rather than the missing-view error.
            DatePickerView dpvYearMonth = (DatePickerView) ViewBindings.findChildViewById(rootView, id);
            if (dpvYearMonth == null) {
                break missingId;
            }

            id = R.id.opv_city;
            OptionsPickerView opvCity = (OptionsPickerView) ViewBindings.findChildViewById(rootView, id);
            if (opvCity == null) {
                break missingId;
            }

            // rootLayout is looked up by id like the other children rather than taken from
            // rootView itself.
            id = R.id.rootLayout;
            LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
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

            return new LayoutPickerDialogBinding((LinearLayout) rootView, dpvYearMonth, opvCity,
                    rootLayout, tvCancel, tvConfirm);
        }
        // Only reached through a break; the message carries the resource name of the first absent
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
