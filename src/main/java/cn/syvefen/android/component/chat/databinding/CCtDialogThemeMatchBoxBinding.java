/*
 * Binds c_ct_dialog_theme_match_box, whose root ConstraintLayout is exposed twice, as getRoot()
 * and as clMain, alongside an ImageView and a ProgressBar. Inflate creates the view tree and
 * passes it to bind, which checks the two children by id and throws on the first one that is
 * absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogThemeMatchBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView imgGif;

    @NonNull
    public final ProgressBar progressBar;

    private CCtDialogThemeMatchBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull ImageView imgGif, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.imgGif = imgGif;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogThemeMatchBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogThemeMatchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, and the view is added to parent in the next step only
        // on request, so a null parent is allowed only with attachToParent false.
        View root = inflater.inflate(R.layout.c_ct_dialog_theme_match_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogThemeMatchBoxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is the main container.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // The cast above runs before any lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException rather than the missing-id error. clMain needs no id
            // check.
            id = R.id.imgGif;
            ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
            if (imgGif == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so getRoot() and clMain return the same
            // object.
            return new CCtDialogThemeMatchBoxBinding((ConstraintLayout) rootView, clMain, imgGif, progressBar);
        }
        // Reached only by a break, with id holding the last id tried: for example
        // R.id.progress_bar when imgGif was found but the progress bar was not. Its resource name,
        // of the form package:id/progress_bar, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
