/*
 * Inflates the c_vp_dialog_grab_wedding_candy_success layout and holds its ConstraintLayout root
 * with five required children: two ImageViews and three TextViews. The inflate overloads hand the
 * inflated root to bind. Bind finds each child by id, returns a fully populated binding, or throws
 * at the first missing view. The fields are final public references, so callers can set text,
 * images or click listeners on them directly.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogGrabWeddingCandySuccessBinding implements ViewBinding {
    /**
     * Root exposed through getRoot. Bind casts it to ConstraintLayout, so a root of any other type
     * throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgGift;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind after all five lookups succeed, so none of the stored views is null.
     */
    private CVpDialogGrabWeddingCandySuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgGift, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgGift = imgGift;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogGrabWeddingCandySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent is used during inflation only for layout params, because attaching is deferred. When
     * attachToParent is true, the root is added with addView, and parent must not be null.
     */
    @NonNull
    public static CVpDialogGrabWeddingCandySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_grab_wedding_candy_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is imgGift, ivClose, tvConfirm, tvSubTitle, tvTitle. If ivClose is absent, only
     * imgGift has been found, id equals R.id.ivClose when the block is left, and the thrown
     * message names ivClose.
     */
    @NonNull
    public static CVpDialogGrabWeddingCandySuccessBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.imgGift;
            ImageView imgGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgGift == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogGrabWeddingCandySuccessBinding((ConstraintLayout) rootView, imgGift,
                    ivClose, tvConfirm, tvSubTitle, tvTitle);
        }
        // Runs only when a lookup failed, turning that view's id into its resource name for the
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
