/*
 * Holds the seven child views of the c_usr_dialog_dusting_tip layout under its ConstraintLayout
 * root: a card, an image and five text views. bind finds each child by id in the order the fields
 * are declared and throws on the first one that is missing, so a returned instance has every field
 * set. Unlike the edit dialog binding, no field here is the root itself. Both inflate overloads
 * inflate the layout and then delegate to bind.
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

public final class CUsrDialogDustingTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvBg;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvForget;

    @NonNull
    public final TextView tvStab;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments follow the same order as the lookups in bind, which is the only caller.
     */
    private CUsrDialogDustingTipBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBg,
            @NonNull ImageView ivBg, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tvForget, @NonNull TextView tvStab, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvBg = cvBg;
        this.ivBg = ivBg;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvForget = tvForget;
        this.tvStab = tvStab;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogDustingTipBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // Any lookup that returns null breaks out of this block, so the throw after it runs only
        // when some child is absent.
        missingId: {
            id = R.id.cv_bg;
            // findChildViewById returns null when no descendant of the root has the id; a view
            // with the id but the wrong type throws ClassCastException, which is not caught here.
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

            id = R.id.tv_forget;
            TextView tvForget = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForget == null) {
                break missingId;
            }

            id = R.id.tv_stab;
            TextView tvStab = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStab == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than earlier.
            return new CUsrDialogDustingTipBinding((ConstraintLayout) rootView, cvBg, ivBg, tv1, tv2,
                    tvForget, tvStab, tvTitle);
        }
        // Example: if tv_2 is missing, cv_bg, iv_bg and tv_1 are found, id holds R.id.tv_2, the
        // message names it, and tv_forget, tv_stab and tv_title are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CUsrDialogDustingTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogDustingTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as the layout's own root, so bind receives that root and
        // not the parent.
        View root = inflater.inflate(R.layout.c_usr_dialog_dusting_tip, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
