/*
 * Wraps the c_vp_dialog_hall_fame_success layout, whose root is a ConstraintLayout, in an object
 * with one final field per required child view. Both inflate overloads end in bind. bind checks
 * the children in a fixed order and throws on the first absent id. Otherwise it builds the
 * instance through the private constructor. The root has no field of its own and is reached only
 * through getRoot().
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

public final class CVpDialogHallFameSuccessBinding implements ViewBinding {
    @NonNull
    public final ImageView imgIdCard;
    @NonNull
    public final ImageView imgMedal;
    @NonNull
    public final TextView tvConfirmInvite;
    @NonNull
    public final TextView tvIdcardDesc;
    @NonNull
    public final TextView tvIdcardTitle;
    @NonNull
    public final TextView tvMedalDesc;
    @NonNull
    public final TextView tvMedalTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpDialogHallFameSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIdCard, @NonNull ImageView imgMedal, @NonNull TextView tvConfirmInvite, @NonNull TextView tvIdcardDesc, @NonNull TextView tvIdcardTitle, @NonNull TextView tvMedalDesc, @NonNull TextView tvMedalTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIdCard = imgIdCard;
        this.imgMedal = imgMedal;
        this.tvConfirmInvite = tvConfirmInvite;
        this.tvIdcardDesc = tvIdcardDesc;
        this.tvIdcardTitle = tvIdcardTitle;
        this.tvMedalDesc = tvMedalDesc;
        this.tvMedalTitle = tvMedalTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHallFameSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached
        // and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHallFameSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done with addView below so that bind
        // receives the layout's own root rather than the parent, which the inflater would return
        // if asked to attach.
        View root = inflater.inflate(R.layout.c_vp_dialog_hall_fame_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHallFameSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, with id left on the
        // view that was missing; the checks run from img_id_card through tv_title, so only the
        // first missing view is reported.
        missingId: {
            id = R.id.img_id_card;
            ImageView imgIdCard = ViewBindings.findChildViewById(rootView, id);
            if (imgIdCard == null) {
                break missingId;
            }
            id = R.id.img_medal;
            ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
            if (imgMedal == null) {
                break missingId;
            }
            id = R.id.tv_confirm_invite;
            TextView tvConfirmInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmInvite == null) {
                break missingId;
            }
            id = R.id.tv_idcard_desc;
            TextView tvIdcardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvIdcardDesc == null) {
                break missingId;
            }
            id = R.id.tv_idcard_title;
            TextView tvIdcardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIdcardTitle == null) {
                break missingId;
            }
            id = R.id.tv_medal_desc;
            TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalDesc == null) {
                break missingId;
            }
            id = R.id.tv_medal_title;
            TextView tvMedalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalTitle == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new CVpDialogHallFameSuccessBinding((ConstraintLayout) rootView, imgIdCard,
                    imgMedal, tvConfirmInvite, tvIdcardDesc, tvIdcardTitle, tvMedalDesc,
                    tvMedalTitle, tvTitle);
        }
        // getResourceName gives the full package:type/name of the id, so the exception text names
        // the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
