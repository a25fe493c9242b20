/*
 * Binds the date-and-time dialog layout, a LinearLayout holding a date picker and a time picker,
 * to typed fields. Inflate builds the tree and passes it to bind, which looks up both pickers and
 * throws, naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class DialogDateTimeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final TimePicker timePicker;

    /**
     * Private: only bind creates instances, and only after both pickers are found.
     */
    private DialogDateTimeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull DatePicker datePicker, @NonNull TimePicker timePicker) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. The real attach happens in addView, so a null
        // parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.dialog_date_time_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDateTimeLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.date_picker;
            // findChildViewById searches below rootView, not rootView itself. A view with this ID
            // but of another type throws ClassCastException instead of reaching the null check.
            DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.time_picker;
            TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // The root cast is not checked before this point, so a root that is not a LinearLayout
            // fails here even after both pickers were found.
            return new DialogDateTimeLayoutBinding((LinearLayout) rootView, datePicker, timePicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
