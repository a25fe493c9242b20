/*
 * Holds typed references to the six views of the dialog_giftmoji_package_giving layout, whose root
 * is a ConstraintLayout: a background view, a clickable text, description and title texts, a close
 * image and a top image. inflate loads the layout and hands its root to bind, and bind may also be
 * called on a tree inflated elsewhere. bind finds the views in a fixed order and creates the
 * binding only when all six exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGiftmojiPackageGivingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View, so bind only checks that the id exists and never casts it.
     */
    @NonNull
    public final View bgView;

    /**
     * Typed as TextView, so the layout must hold a TextView or a subclass under this id.
     */
    @NonNull
    public final TextView clickBtn;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView topImg;

    private DialogGiftmojiPackageGivingBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgView, @NonNull TextView clickBtn, @NonNull TextView desc,
            @NonNull ImageView imgClose, @NonNull TextView title, @NonNull ImageView topImg) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.clickBtn = clickBtn;
        this.desc = desc;
        this.imgClose = imgClose;
        this.title = title;
        this.topImg = topImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftmojiPackageGivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftmojiPackageGivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes inflate return the layout root instead of parent, which bind needs
        // for its cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_giftmoji_package_giving, parent, false);
        // Attaching by hand means a true flag requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftmojiPackageGivingBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; after a break it still holds the id that was not
        // found.
        int id;
        missingId:
          {
            // Lookups run bgView, clickBtn, desc, img_close, title, topImg; with both desc and
            // topImg missing, the error names desc.
            id = R.id.bgView;
            // No cast for bgView, unlike the five lookups after it.
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.clickBtn;
            TextView clickBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clickBtn == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // A title id present with a view that is not a TextView fails at this cast with
            // ClassCastException, not at the null check.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topImg;
            ImageView topImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            // All six views are non-null here, and the root cast to ConstraintLayout fails if bind
            // was given another root type.
            return new DialogGiftmojiPackageGivingBinding((ConstraintLayout) rootView, bgView,
                    clickBtn, desc, imgClose, title, topImg);
        }
        // Converts the failing numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
