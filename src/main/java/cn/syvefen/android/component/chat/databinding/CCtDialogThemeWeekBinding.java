/*
 * Binds c_ct_dialog_theme_week: a ConstraintLayout root with two ImageViews and two TextViews, all
 * required. Inflate builds the tree, optionally attaches it, and passes it to bind. Bind fills the
 * four fields or throws, so a constructed binding never holds a null view.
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

public final class CCtDialogThemeWeekBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bingoImage;

    @NonNull
    public final TextView desText;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView topImg;

    private CCtDialogThemeWeekBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bingoImage,
            @NonNull TextView desText, @NonNull TextView title, @NonNull ImageView topImg) {
        this.rootView = rootView;
        this.bingoImage = bingoImage;
        this.desText = desText;
        this.title = title;
        this.topImg = topImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the layout's root element are not turned into
     * layout params, and the root is not attached anywhere.
     */
    @NonNull
    public static CCtDialogThemeWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogThemeWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_theme_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogThemeWeekBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bingo_image, des_text, title, top_img, and id is set before each so a break
        // leaves it on the failing one. For example, a layout lacking both title and top_img
        // reports title, since bind stops at the first gap.
        missingId: {
            id = R.id.bingo_image;
            ImageView bingoImage = ViewBindings.findChildViewById(rootView, id);
            if (bingoImage == null) {
                break missingId;
            }

            id = R.id.des_text;
            TextView desText = ViewBindings.findChildViewById(rootView, id);
            if (desText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_img;
            ImageView topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout. Any other root
            // type fails here with ClassCastException, after all four lookups have succeeded.
            return new CCtDialogThemeWeekBinding((ConstraintLayout) rootView, bingoImage, desText, title, topImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
