/*
 * Binds the normal settings row: a ConstraintLayout holding a title, subtitle, hint, icon, dot,
 * next arrow and a SwitchButton. Both inflate overloads end in bind. Bind resolves every child by
 * id and fails fast if any is absent, so a constructed binding has all seven fields set. The
 * fields are public and final, so callers read the views directly without further lookups.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.view.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class CStItemNewSettingNormalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hint;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final ImageView next;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView title;

    private CStItemNewSettingNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView hint, @NonNull ImageView icon, @NonNull ImageView ivDot,
            @NonNull ImageView next, @NonNull TextView subTitle,
            @NonNull SwitchButton switchButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.hint = hint;
        this.icon = icon;
        this.ivDot = ivDot;
        this.next = next;
        this.subTitle = subTitle;
        this.switchButton = switchButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemNewSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemNewSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params, because inflation never attaches the view. With
        // attachToParent true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.c_st_item_new_setting_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemNewSettingNormalBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing id is reported below.
        int id;
        // The block is left by break as soon as a lookup returns null, and id still holds the
        // failing resource. The order is hint, icon, iv_dot, next, subTitle, switchButton, title.
        // For example, if both icon and title are missing, the error names icon.
        missingId: {
            id = R.id.hint;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_dot;
            ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // If a view with this id is not a SwitchButton, the cast throws ClassCastException
            // instead of reaching the missing-id message.
            id = R.id.switchButton;
            SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Control reaches this point only when all seven lookups succeeded. The root must be a
            // ConstraintLayout, or this cast throws.
            return new CStItemNewSettingNormalBinding((ConstraintLayout) rootView, hint, icon, ivDot,
                    next, subTitle, switchButton, title);
        }
        // Control arrives here only through a break, so id is the lookup that returned null.
        // getResourceName turns that integer into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
