/*
 * Binds the item_skicker layout: a RelativeLayout root plus three ImageViews and a RelativeLayout
 * found beneath it. A view produced by either inflate overload, or supplied directly, goes through
 * bind. bind resolves the four ids in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSkickerBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view passed into bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconDownload;

    @NonNull
    public final ImageView iconSelect;

    @NonNull
    public final RelativeLayout rlProgress;

    private ItemSkickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView iconDownload, @NonNull ImageView iconSelect,
            @NonNull RelativeLayout rlProgress) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconDownload = iconDownload;
        this.iconSelect = iconSelect;
        this.rlProgress = rlProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root for bind. Attaching happens
        // afterwards and fails with NullPointerException if parent is null while the flag is true.
        View root = inflater.inflate(R.layout.item_skicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkickerBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id precedes its lookup, so after a break id identifies the missing
        // view. If icon and rlProgress are both missing, only icon is reported.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconDownload;
            ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
            if (iconDownload == null) {
                break missingId;
            }

            // The id is icon_select while the field is iconSelect, so a renamed id in the layout
            // makes bind fail at this step.
            id = R.id.icon_select;
            ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
            if (iconSelect == null) {
                break missingId;
            }

            id = R.id.rlProgress;
            RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlProgress == null) {
                break missingId;
            }

            // Built only after all four views were found. The root cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new ItemSkickerBinding((RelativeLayout) rootView, icon, iconDownload, iconSelect,
                    rlProgress);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
