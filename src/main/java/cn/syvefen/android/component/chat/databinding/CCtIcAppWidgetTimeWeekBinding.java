/*
 * Holds typed references to the c_ct_ic_app_widget_time_week layout, a LinearLayout root with two
 * TextView descendants looked up by id. The root is stored twice, as rootView and as
 * containerMultiSelectBar. inflate builds it detached, optionally attaches it, and then binds it.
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

public final class CCtIcAppWidgetTimeWeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root; bind fills it by cast, not by lookup.
     */
    @NonNull
    public final LinearLayout containerMultiSelectBar;

    @NonNull
    public final TextView multiSelectAll;

    @NonNull
    public final TextView multiSelectCancel;

    private CCtIcAppWidgetTimeWeekBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerMultiSelectBar,
            @NonNull TextView multiSelectAll,
            @NonNull TextView multiSelectCancel) {
        this.rootView = rootView;
        this.containerMultiSelectBar = containerMultiSelectBar;
        this.multiSelectAll = multiSelectAll;
        this.multiSelectCancel = multiSelectCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtIcAppWidgetTimeWeekBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; on failure the labeled block is left with it still set.
        int id;
        missingId: {
            // Cast from the root with no null check; throws ClassCastException if bind receives a
            // view that is not a LinearLayout.
            LinearLayout containerMultiSelectBar = (LinearLayout) rootView;

            id = R.id.multi_select_all;
            // If multi_select_all is missing, it is reported and multi_select_cancel is never
            // checked.
            TextView multiSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectAll == null) {
                break missingId;
            }

            id = R.id.multi_select_cancel;
            TextView multiSelectCancel = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectCancel == null) {
                break missingId;
            }

            return new CCtIcAppWidgetTimeWeekBinding((LinearLayout) rootView, containerMultiSelectBar,
                    multiSelectAll, multiSelectCancel);
        }
        // For example, with only multi_select_cancel missing, the message ends with a name of the
        // form package:id/multi_select_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtIcAppWidgetTimeWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtIcAppWidgetTimeWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the new root is returned and can be bound directly;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_ic_app_widget_time_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
