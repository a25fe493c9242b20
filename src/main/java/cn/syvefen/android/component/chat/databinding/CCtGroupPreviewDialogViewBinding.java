/*
 * Binds a group preview dialog layout: a ConstraintLayout root with a group avatar image, a group
 * name text view, a background image and a plain shadow view. Both inflate overloads build the
 * view tree and call bind. bind looks up the four children by ID in order and only then builds the
 * binding. The first missing child ends the search with an exception naming its ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupPreviewDialogViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView groupAvatar;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final ImageView groupPreviewBg;

    /**
     * Held as a plain View, so the layout may use any view class for this ID.
     */
    @NonNull
    public final View shadow;

    /**
     * Private. Only bind calls it, after every lookup has succeeded, so all five fields are
     * non-null.
     */
    private CCtGroupPreviewDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView groupAvatar, @NonNull TextView groupName, @NonNull ImageView groupPreviewBg, @NonNull View shadow) {
        this.rootView = rootView;
        this.groupAvatar = groupAvatar;
        this.groupName = groupName;
        this.groupPreviewBg = groupPreviewBg;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupPreviewDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupPreviewDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent for its layout params but not attached. Attaching
        // is left to the check below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_group_preview_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupPreviewDialogViewBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        // Example: with group_avatar and group_name present but group_preview_bg absent, id is
        // left at group_preview_bg. shadow is then never looked up, and the exception reports
        // group_preview_bg.
        missingId: {
            id = R.id.group_avatar;
            ImageView groupAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.group_name;
            TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.group_preview_bg;
            ImageView groupPreviewBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupPreviewBg == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            return new CCtGroupPreviewDialogViewBinding((ConstraintLayout) rootView, groupAvatar, groupName, groupPreviewBg, shadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
