/*
 * Binds the views of the layout c_usr_dialog_birthday to typed fields. inflate inflates the
 * resource and passes its root to bind. bind looks up six child views by id in declaration order,
 * stops at the first missing one with a NullPointerException that names it, and otherwise builds
 * the instance with the root as a ConstraintLayout.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through inflate or bind; every field is final and set once in the
 * constructor.
 */
public final class CUsrDialogBirthdayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cvBg must be a CardView under its id, or the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final CardView cvBg;

    @NonNull
    public final ImageView ivBg;

    /**
     * tv1 and tv2 map to the ids tv_1 and tv_2; the underscore is dropped in the field names.
     */
    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvConfirmUseBirthdayHat;

    @NonNull
    public final TextView tvRefuseUseBirthdayHat;

    /**
     * Assigns the references only; bind has already rejected any null before this runs.
     */
    private CUsrDialogBirthdayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBg,
            @NonNull ImageView ivBg, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tvConfirmUseBirthdayHat, @NonNull TextView tvRefuseUseBirthdayHat) {
        this.rootView = rootView;
        this.cvBg = cvBg;
        this.ivBg = ivBg;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvConfirmUseBirthdayHat = tvConfirmUseBirthdayHat;
        this.tvRefuseUseBirthdayHat = tvRefuseUseBirthdayHat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays unattached and its XML layout params are not
     * resolved.
     */
    @NonNull
    public static CUsrDialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left off here, so the value passed to bind is the inflated root and
        // never the parent.
        View root = inflater.inflate(R.layout.c_usr_dialog_birthday, parent, false);
        // parent is dereferenced here, so attachToParent must be false whenever parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogBirthdayBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any null lookup breaks to the error path. For example, if tv_2 is missing, id is left at
        // R.id.tv_2 and the two hat-button lookups never run.
        missingId: {
            id = R.id.cv_bg;
            CardView cvBg = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvBg == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_confirm_use_birthday_hat;
            TextView tvConfirmUseBirthdayHat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmUseBirthdayHat == null) {
                break missingId;
            }

            id = R.id.tv_refuse_use_birthday_hat;
            TextView tvRefuseUseBirthdayHat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRefuseUseBirthdayHat == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast requires the layout's top
            // element to be a ConstraintLayout.
            return new CUsrDialogBirthdayBinding((ConstraintLayout) rootView, cvBg, ivBg, tv1, tv2,
                    tvConfirmUseBirthdayHat, tvRefuseUseBirthdayHat);
        }
        // Reached only through a break, so id names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
