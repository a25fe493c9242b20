/*
 * Gives typed access to a bottom dialog layout holding a cancel text and a RecyclerView under a
 * LinearLayout root. inflate builds c_st_dialog_bottom_watching_setting and defers to bind, which
 * resolves the two children in turn and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStDialogBottomWatchingSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    /**
     * Only the reference is stored; bind sets no adapter or layout manager, so the caller must
     * supply them.
     */
    @NonNull
    public final RecyclerView recycler;

    private CStDialogBottomWatchingSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancel, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStDialogBottomWatchingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStDialogBottomWatchingSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_st_dialog_bottom_watching_setting, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStDialogBottomWatchingSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // cancel is checked before recycler, so a layout missing both reports the cancel ID.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Both children exist at this point; the cast still fails with ClassCastException if
            // the root is not a LinearLayout.
            return new CStDialogBottomWatchingSettingBinding((LinearLayout) rootView, cancel,
                    recycler);
        }
        // The message carries the resource name of the ID left in id, such as one ending in
        // :id/recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
