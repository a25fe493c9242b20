/*
 * Binds c_ct_dialog_turn_on_permission: a LinearLayout root with two TextViews, two
 * ConstraintLayouts and two MateImageViews. Inflate creates the tree and passes it to bind, which
 * looks up six ids in a fixed order. The binding is built only after all six are found. The
 * selector fields pair up only through their ids, and bind does not check that an icon sits inside
 * its selector.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogTurnOnPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    /**
     * Found by id anywhere under the root, like every other field. selector1Icon is a separate
     * lookup, not taken from inside this layout.
     */
    @NonNull
    public final ConstraintLayout selector1;

    @NonNull
    public final MateImageView selector1Icon;

    @NonNull
    public final ConstraintLayout selector2;

    @NonNull
    public final MateImageView selector2Icon;

    private CCtDialogTurnOnPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView confirmBtn, @NonNull ConstraintLayout selector1, @NonNull MateImageView selector1Icon,
            @NonNull ConstraintLayout selector2, @NonNull MateImageView selector2Icon) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.selector1 = selector1;
        this.selector1Icon = selector1Icon;
        this.selector2 = selector2;
        this.selector2Icon = selector2Icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTurnOnPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, which then needs a non-null
     * parent. Either way, parent is offered to the inflater for layout params.
     */
    @NonNull
    public static CCtDialogTurnOnPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_turn_on_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTurnOnPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is cancel_btn, confirm_btn, selector_1, selector_1_icon, selector_2,
        // selector_2_icon, with id reassigned before each lookup. If selector_2 and
        // selector_2_icon were both missing, the first four would succeed and the exception would
        // name selector_2.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.selector_1;
            ConstraintLayout selector1 = ViewBindings.findChildViewById(rootView, id);
            if (selector1 == null) {
                break missingId;
            }

            id = R.id.selector_1_icon;
            // MateImageView is declared outside this package, and the lookup result is cast to it.
            // A view with this id of another class therefore throws ClassCastException instead of
            // breaking out.
            MateImageView selector1Icon = ViewBindings.findChildViewById(rootView, id);
            if (selector1Icon == null) {
                break missingId;
            }

            id = R.id.selector_2;
            ConstraintLayout selector2 = ViewBindings.findChildViewById(rootView, id);
            if (selector2 == null) {
                break missingId;
            }

            id = R.id.selector_2_icon;
            MateImageView selector2Icon = ViewBindings.findChildViewById(rootView, id);
            if (selector2Icon == null) {
                break missingId;
            }

            return new CCtDialogTurnOnPermissionBinding((LinearLayout) rootView, cancelBtn, confirmBtn, selector1,
                    selector1Icon, selector2, selector2Icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
