/*
 * Binds the c_ct_ease_view_screenshot_content_area_select_footer layout to typed fields: a
 * CheckBox, an ImageButton and two TextViews looked up by ID. The root ConstraintLayout is exposed
 * a second time as clFooterView. The inflate overloads inflate the layout and pass its root to
 * bind. bind either returns a fully filled binding or throws a NullPointerException naming the
 * first missing ID. getRoot and clFooterView return the same object, so changes made through one
 * show through the other.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtEaseViewScreenshotContentAreaSelectFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbHideNickName;

    /**
     * Same instance as rootView; bind assigns it from the root rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout clFooterView;

    @NonNull
    public final ImageButton ibComplete;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvPreview;

    private CCtEaseViewScreenshotContentAreaSelectFooterBinding(@NonNull ConstraintLayout rootView,
                                                                @NonNull CheckBox cbHideNickName,
                                                                @NonNull ConstraintLayout clFooterView,
                                                                @NonNull ImageButton ibComplete, @NonNull TextView tvEdit,
                                                                @NonNull TextView tvPreview) {
        this.rootView = rootView;
        this.cbHideNickName = cbHideNickName;
        this.clFooterView = clFooterView;
        this.ibComplete = ibComplete;
        this.tvEdit = tvEdit;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectFooterBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the footer is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectFooterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the footer's own root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.c_ct_ease_view_screenshot_content_area_select_footer, parent, false);
        // parent must be non-null here, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectFooterBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id set to the
        // failed lookup's ID.
        missingId:
        {
            id = R.id.cb_hide_nick_name;
            CheckBox cbHideNickName = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbHideNickName == null) {
                break missingId;
            }

            // The root view itself serves as the footer container.
            ConstraintLayout clFooterView = (ConstraintLayout) rootView;

            // The root assignment above takes no ID check, because findChildViewById looks only
            // below the root and could never return it. No break can occur between that cast and
            // this line.
            id = R.id.ib_complete;
            ImageButton ibComplete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ibComplete == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            // Casting the root a second time yields the same object as clFooterView. A root that
            // is not a ConstraintLayout would already have thrown ClassCastException at the
            // earlier cast.
            return new CCtEaseViewScreenshotContentAreaSelectFooterBinding((ConstraintLayout) rootView,
                    cbHideNickName, clFooterView, ibComplete, tvEdit, tvPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
