/*
 * Binds the c_ct_dialog_share_pic layout, whose root is a RelativeLayout, exposing a photo
 * ImageView, a bottom LinearLayout, several TextViews and a plain View. inflate creates the tree
 * and calls bind, which looks up six children by ID and takes the seventh field, dialogParent,
 * directly from the root. The first child ID not found is turned into a NullPointerException
 * carrying its resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogSharePicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView confirmSend;

    /**
     * Same object as rootView: bind assigns the root here, so getRoot() and dialogParent always
     * refer to one view.
     */
    @NonNull
    public final RelativeLayout dialogParent;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvSend;

    /**
     * Typed as plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View viewFir;

    private CCtDialogSharePicBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirmSend,
            @NonNull RelativeLayout dialogParent, @NonNull ImageView ivPhoto,
            @NonNull LinearLayout llBottom, @NonNull TextView tvCancle, @NonNull TextView tvSend,
            @NonNull View viewFir) {
        this.rootView = rootView;
        this.confirmSend = confirmSend;
        this.dialogParent = dialogParent;
        this.ivPhoto = ivPhoto;
        this.llBottom = llBottom;
        this.tvCancle = tvCancle;
        this.tvSend = tvSend;
        this.viewFir = viewFir;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSharePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSharePicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the code below so the value passed to bind is always the inflated
        // RelativeLayout root, never the parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_share_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSharePicBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.confirm_send;
            TextView confirmSend = ViewBindings.findChildViewById(rootView, id);
            if (confirmSend == null) {
                break missingId;
            }

            // The root is taken directly instead of searched for, because
            // ViewBindings.findChildViewById looks only among the root's descendants and would not
            // return the root itself; no null check is needed since rootView is non-null.
            RelativeLayout dialogParent = (RelativeLayout) rootView;

            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.view_fir;
            View viewFir = ViewBindings.findChildViewById(rootView, id);
            if (viewFir == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field; both casts require a
            // RelativeLayout root, and a wrong type already throws ClassCastException at the
            // earlier dialogParent cast.
            return new CCtDialogSharePicBinding((RelativeLayout) rootView, confirmSend, dialogParent,
                    ivPhoto, llBottom, tvCancle, tvSend, viewFir);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
