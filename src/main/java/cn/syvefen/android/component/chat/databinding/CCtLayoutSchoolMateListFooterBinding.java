/*
 * Binds the c_ct_layout_school_mate_list_footer layout. The inflate overloads build the tree, and
 * bind finds tipView and tvTip below the root. If either is absent, bind throws a
 * NullPointerException named after the first missing id; otherwise it wraps both with the root
 * cast to ConstraintLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.GroupClassifyTipCardView;

import androidx.viewbinding.ViewBindings;

/**
 * 底部装饰
 */
public final class CCtLayoutSchoolMateListFooterBinding implements ViewBinding {
    /**
     * Private root returned by getRoot. Unlike the other fields, it is not found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 底部卡片视图
     */
    @NonNull
    public final GroupClassifyTipCardView tipView;

    /**
     * 底部文本提示
     */
    @NonNull
    public final TextView tvTip;

    private CCtLayoutSchoolMateListFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull GroupClassifyTipCardView tipView, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tipView = tipView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutSchoolMateListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies the layout params while inflate keeps attachToRoot false, so the layout
     * root, not parent, reaches bind. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CCtLayoutSchoolMateListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_school_mate_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutSchoolMateListFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tipView;
            // The GroupClassifyTipCardView type is enforced by the assignment cast, so a view with
            // this id but of another class throws ClassCastException.
            GroupClassifyTipCardView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups have succeeded.
            return new CCtLayoutSchoolMateListFooterBinding((ConstraintLayout) rootView, tipView, tvTip);
        }
        // id holds whichever of the two lookups failed, and getResourceName turns it into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
