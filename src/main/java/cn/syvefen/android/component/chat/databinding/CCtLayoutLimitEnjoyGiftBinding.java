/*
 * Binds the limited-gift layout, whose root is a ConstraintLayout, to typed fields so callers
 * reach its five TextViews and one ImageView without repeated lookups. Both inflate overloads end
 * in bind. bind resolves each child by ID in a fixed order and then either builds the object
 * through the private constructor or throws, naming the first ID it could not find. The fields are
 * final, so a binding stays tied to the view tree it was built from.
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

public final class CCtLayoutLimitEnjoyGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView imgBg;

    @NonNull
    public final TextView imgFull;

    @NonNull
    public final TextView imgPush;

    @NonNull
    public final ImageView imgQuestion;

    @NonNull
    public final TextView imgRemind;

    @NonNull
    public final TextView tvTitle;

    private CCtLayoutLimitEnjoyGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imgBg,
            @NonNull TextView imgFull, @NonNull TextView imgPush, @NonNull ImageView imgQuestion,
            @NonNull TextView imgRemind, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgFull = imgFull;
        this.imgPush = imgPush;
        this.imgQuestion = imgQuestion;
        this.imgRemind = imgRemind;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutLimitEnjoyGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutLimitEnjoyGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only supplies layout params and bind
        // still receives the layout root itself. When attachToParent is true, parent must be
        // non-null or the addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_layout_limit_enjoy_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutLimitEnjoyGiftBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below with id
        // still holding the failing ID. Only the first missing view in this order is reported: if
        // both img_full and tv_title are absent, the message names img_full.
        missingId: {
            id = R.id.img_bg;
            TextView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_full;
            TextView imgFull = ViewBindings.findChildViewById(rootView, id);
            if (imgFull == null) {
                break missingId;
            }

            id = R.id.img_push;
            TextView imgPush = ViewBindings.findChildViewById(rootView, id);
            if (imgPush == null) {
                break missingId;
            }

            id = R.id.img_question;
            ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestion == null) {
                break missingId;
            }

            id = R.id.img_remind;
            TextView imgRemind = ViewBindings.findChildViewById(rootView, id);
            if (imgRemind == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; any other root type throws
            // ClassCastException here even after all six children were found.
            return new CCtLayoutLimitEnjoyGiftBinding((ConstraintLayout) rootView, imgBg, imgFull,
                    imgPush, imgQuestion, imgRemind, tvTitle);
        }
        // This line is reached only through a break, so id is always the lookup that came back
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
