/*
 * Binds the two children of the l_cm_image_edit_bottom_item_func_view layout, an icon ImageView
 * and a name TextView, to final fields under a LinearLayout root. Either inflate overload inflates
 * the layout and calls bind. bind finds ivItemFucIcon and then tvItemFuncName, and constructs the
 * binding only when both exist; otherwise it throws a NullPointerException naming the missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmImageEditBottomItemFuncViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemFucIcon;

    @NonNull
    public final TextView tvItemFuncName;

    private LCmImageEditBottomItemFuncViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivItemFucIcon, @NonNull TextView tvItemFuncName) {
        this.rootView = rootView;
        this.ivItemFucIcon = ivItemFucIcon;
        this.tvItemFuncName = tvItemFuncName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmImageEditBottomItemFuncViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmImageEditBottomItemFuncViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout root; attaching is done by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_image_edit_bottom_item_func_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmImageEditBottomItemFuncViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // If ivItemFucIcon is missing, the break leaves id at R.id.ivItemFucIcon and the message
        // names that id; tvItemFuncName is then never looked up.
        missingId: {
            id = R.id.ivItemFucIcon;
            ImageView ivItemFucIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemFucIcon == null) {
                break missingId;
            }

            id = R.id.tvItemFuncName;
            TextView tvItemFuncName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemFuncName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind fails with a ClassCastException on a root
            // of any other type.
            return new LCmImageEditBottomItemFuncViewBinding((LinearLayout) rootView, ivItemFucIcon,
                    tvItemFuncName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
