/*
 * Binds the new-invite dialog layout, whose root is a RelativeLayout, to typed fields for a close
 * image, three LinearLayouts and five texts. Both inflate overloads create c_st_dialog_new_invite
 * and pass the new root to bind, which can also take a view inflated elsewhere. bind finds the
 * nine views by ID in alphabetical order of their names, and the first missing one aborts it with
 * a NullPointerException naming that ID.
 */
package cn.syvefen.android.component.setting.databinding;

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

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStDialogNewInviteBinding implements ViewBinding {
    /**
     * A RelativeLayout here, so getRoot and the cast in bind use that type; a layout whose top
     * element is a LinearLayout would fail the cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout llOne;

    @NonNull
    public final LinearLayout llThree;

    @NonNull
    public final LinearLayout llTwo;

    @NonNull
    public final TextView tvInviteDirectly;

    @NonNull
    public final TextView tvWel;

    @NonNull
    public final TextView tvWordOne;

    @NonNull
    public final TextView tvWordThree;

    @NonNull
    public final TextView tvWordTwo;

    /**
     * Private; bind passes each view only after confirming it is non-null, so every field of an
     * instance is set.
     */
    private CStDialogNewInviteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
            @NonNull LinearLayout llOne, @NonNull LinearLayout llThree,
            @NonNull LinearLayout llTwo, @NonNull TextView tvInviteDirectly,
            @NonNull TextView tvWel, @NonNull TextView tvWordOne, @NonNull TextView tvWordThree,
            @NonNull TextView tvWordTwo) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.llOne = llOne;
        this.llThree = llThree;
        this.llTwo = llTwo;
        this.tvInviteDirectly = tvInviteDirectly;
        this.tvWel = tvWel;
        this.tvWordOne = tvWordOne;
        this.tvWordThree = tvWordThree;
        this.tvWordTwo = tvWordTwo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStDialogNewInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStDialogNewInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout, not parent, before bind
        // searches it.
        View root = inflater.inflate(R.layout.c_st_dialog_new_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStDialogNewInviteBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // ll_three is checked before ll_two because the order follows ID names alphabetically;
            // if both were absent, the error would name ll_three, not ll_two.
            id = R.id.ll_one;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.ll_three;
            LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
            if (llThree == null) {
                break missingId;
            }

            id = R.id.ll_two;
            LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
            if (llTwo == null) {
                break missingId;
            }

            id = R.id.tv_invite_directly;
            TextView tvInviteDirectly = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteDirectly == null) {
                break missingId;
            }

            id = R.id.tv_wel;
            TextView tvWel = ViewBindings.findChildViewById(rootView, id);
            if (tvWel == null) {
                break missingId;
            }

            id = R.id.tv_word_one;
            TextView tvWordOne = ViewBindings.findChildViewById(rootView, id);
            if (tvWordOne == null) {
                break missingId;
            }

            // Likewise, tv_word_three precedes tv_word_two, so tv_word_two is the last lookup and
            // its absence is reported only when all the others exist.
            id = R.id.tv_word_three;
            TextView tvWordThree = ViewBindings.findChildViewById(rootView, id);
            if (tvWordThree == null) {
                break missingId;
            }

            id = R.id.tv_word_two;
            TextView tvWordTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvWordTwo == null) {
                break missingId;
            }

            // Every lookup succeeded; the root must be a RelativeLayout or this cast throws
            // ClassCastException.
            return new CStDialogNewInviteBinding((RelativeLayout) rootView, imgClose, llOne, llThree,
                    llTwo, tvInviteDirectly, tvWel, tvWordOne, tvWordThree, tvWordTwo);
        }
        // getResourceName converts the int ID left by the failed lookup into a package:id/name
        // string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
