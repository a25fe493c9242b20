/*
 * Binds the five TextViews of the c_ct_item_dice_role layout, whose root is a RelativeLayout, to
 * public final fields. Both inflate methods end in bind. bind looks the views up in the order
 * tv_left, tv_or, tv_right, tv_role, tv_sum, and either returns a complete binding or throws for
 * the first one missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemDiceRoleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvOr;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvSum;

    private CCtItemDiceRoleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLeft, @NonNull TextView tvOr,
                                   @NonNull TextView tvRight, @NonNull TextView tvRole, @NonNull TextView tvSum) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvOr = tvOr;
        this.tvRight = tvRight;
        this.tvRole = tvRole;
        this.tvSum = tvSum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemDiceRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes are not applied and the view stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemDiceRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attach is passed as false so that inflate returns the inflated root itself, which bind
        // requires; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.c_ct_item_dice_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemDiceRoleBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the exception names the view that failed: for example
        // tv_right when tv_left and tv_or were found.
        int id;
        missingId:
        {
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft != null) {
                id = R.id.tv_or;
                TextView tvOr = ViewBindings.findChildViewById(rootView, id);
                if (tvOr != null) {
                    id = R.id.tv_right;
                    TextView tvRight = ViewBindings.findChildViewById(rootView, id);
                    if (tvRight != null) {
                        id = R.id.tv_role;
                        TextView tvRole = ViewBindings.findChildViewById(rootView, id);
                        if (tvRole != null) {
                            id = R.id.tv_sum;
                            TextView tvSum = ViewBindings.findChildViewById(rootView, id);
                            if (tvSum != null) {
                                // This cast needs the layout's root to be a RelativeLayout, or it
                                // throws ClassCastException.
                                return new CCtItemDiceRoleBinding((RelativeLayout) rootView, tvLeft, tvOr, tvRight, tvRole,
                                        tvSum);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
