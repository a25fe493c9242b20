/*
 * Binds the c_ct_layout_row_school_item layout. Either inflate overload builds the tree, and bind
 * casts its root to a ConstraintLayout, looks up three children by id, and throws a
 * NullPointerException naming the first missing one.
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

public final class CCtLayoutRowSchoolItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not found by an id lookup: bind sets it to the root itself, so clMain and getRoot() are the
     * same view.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private CCtLayoutRowSchoolItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ImageView ivAvatar,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent only to build layout params and attaches manually, so the returned
     * binding always wraps the layout root. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CCtLayoutRowSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_row_school_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowSchoolItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another class fails with
            // ClassCastException before any missing ids are checked.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // id is updated ahead of each lookup so the error path can name the view that was not
            // found.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtLayoutRowSchoolItemBinding((ConstraintLayout) rootView, clMain, ivAvatar,
                    tvContent, tvTitle);
        }
        // Only reached by a break. For example, a missing tvTitle gives a message ending in
        // id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
