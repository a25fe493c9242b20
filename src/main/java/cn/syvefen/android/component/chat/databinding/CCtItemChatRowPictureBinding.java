/*
 * Wraps the chat picture row layout, exposing its rounded image, Lottie loading animation and
 * read-mark text as typed fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws,
 * naming the first child it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatRowPictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final LottieAnimationView lotLoading;

    @NonNull
    public final TextView txtReadMark;

    private CCtItemChatRowPictureBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView image,
                                         @NonNull LottieAnimationView lotLoading, @NonNull TextView txtReadMark) {
        this.rootView = rootView;
        this.image = image;
        this.lotLoading = lotLoading;
        this.txtReadMark = txtReadMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so layout params still come from the parent. The view is
        // added to the parent only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowPictureBinding bind(@NonNull View rootView) {
        // Holds whichever id is being looked up, so the exception after the labelled block can
        // name the view that was missing.
        int id;
        missingId:
        {
            id = R.id.image;
            RoundImageView image = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.lot_loading;
            LottieAnimationView lotLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotLoading == null) {
                break missingId;
            }

            id = R.id.txt_read_mark;
            TextView txtReadMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtReadMark == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all three children were found.
            // A root of another type therefore fails with a ClassCastException instead of the
            // missing-view error.
            return new CCtItemChatRowPictureBinding((ConstraintLayout) rootView, image, lotLoading, txtReadMark);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
