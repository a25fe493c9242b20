/*
 * Holds typed references to the views of the c_ct_dialog_giftmoji_unpacking layout: a
 * ConstraintLayout root with an ImageView and a ProgressBar beneath it. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id and builds the
 * instance through the private constructor, so every instance comes from bind and both view fields
 * are non-null.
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

public final class CCtDialogGiftmojiUnpackingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgGiftMoji;

    @NonNull
    public final ProgressBar progressBar;

    private CCtDialogGiftmojiUnpackingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGiftMoji, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgGiftMoji = imgGiftMoji;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogGiftmojiUnpackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGiftmojiUnpackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that its layout params apply to the inflated root, but
        // attachToRoot is false so the call returns the layout root itself rather than parent.
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.c_ct_dialog_giftmoji_unpacking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGiftmojiUnpackingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it holds the id that failed. For
            // example, with the image present but progress_bar absent, the message names
            // progress_bar.
            id = R.id.imgGiftMoji;
            ImageView imgGiftMoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgGiftMoji == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new CCtDialogGiftmojiUnpackingBinding((ConstraintLayout) rootView, imgGiftMoji,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
