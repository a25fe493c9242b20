/*
 * Wraps one inflated c_ct_dialog_theme layout and holds typed references to its ConstraintLayout
 * root, one ImageView and two TextViews. Both inflate overloads inflate the layout and pass the
 * result to bind. Bind looks up each child by id in a fixed order and either builds the binding or
 * throws. Once constructed, every field is set and final, so callers read the views straight from
 * the public fields.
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

public final class CCtDialogThemeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cCtBgThemeDialog;

    @NonNull
    public final TextView cCtThemeDialogClose;

    @NonNull
    public final TextView cCtThemeDialogNoClose;

    /**
     * Private, so an instance only comes from bind, after every lookup has returned a non-null
     * view.
     */
    private CCtDialogThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cCtBgThemeDialog,
            @NonNull TextView cCtThemeDialogClose, @NonNull TextView cCtThemeDialogNoClose) {
        this.rootView = rootView;
        this.cCtBgThemeDialog = cCtBgThemeDialog;
        this.cCtThemeDialogClose = cCtThemeDialogClose;
        this.cCtThemeDialogNoClose = cCtThemeDialogNoClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate with attachToRoot false so LayoutInflater can build layout
     * params from it without adding the view. The view is added below only when attachToParent is
     * true, and then parent must not be null.
     */
    @NonNull
    public static CCtDialogThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogThemeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so when a lookup returns null and breaks out
        // of this block, id still names the missing view. The first missing view in this order is
        // the one reported.
        missingId: {
            id = R.id.c_ct_bg_theme_dialog;
            ImageView cCtBgThemeDialog = ViewBindings.findChildViewById(rootView, id);
            if (cCtBgThemeDialog == null) {
                break missingId;
            }

            id = R.id.c_ct_theme_dialog_close;
            TextView cCtThemeDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (cCtThemeDialogClose == null) {
                break missingId;
            }

            id = R.id.c_ct_theme_dialog_no_close;
            TextView cCtThemeDialogNoClose = ViewBindings.findChildViewById(rootView, id);
            if (cCtThemeDialogNoClose == null) {
                break missingId;
            }

            return new CCtDialogThemeBinding((ConstraintLayout) rootView, cCtBgThemeDialog, cCtThemeDialogClose,
                    cCtThemeDialogNoClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
