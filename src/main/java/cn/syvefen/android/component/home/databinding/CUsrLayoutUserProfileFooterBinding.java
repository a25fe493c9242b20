/*
 * Holds typed references to the user-profile footer layout: a ConstraintLayout root with an
 * ImageView, a LinearLayout and three TextViews. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up every child by id and builds the binding only when all five are
 * found, so no public field is ever null. Callers reach the children through the fields and the
 * container through getRoot.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutUserProfileFooterBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
     * other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAbnormalImg;
    @NonNull
    public final LinearLayout llAbnormal;
    @NonNull
    public final TextView tvAbnormalReason;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvRefresh;

    private CUsrLayoutUserProfileFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAbnormalImg, @NonNull LinearLayout llAbnormal, @NonNull TextView tvAbnormalReason, @NonNull TextView tvInvite, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.ivAbnormalImg = ivAbnormalImg;
        this.llAbnormal = llAbnormal;
        this.tvAbnormalReason = tvAbnormalReason;
        this.tvInvite = tvInvite;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrLayoutUserProfileFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent the root gets no layout parameters derived from one.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserProfileFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets viewGroup shape the layout parameters without attaching; attaching
        // happens explicitly below. When attachToParent is true, viewGroup must be non-null,
        // because addView is called on it.
        View root = layoutInflater.inflate(R.layout.c_usr_layout_user_profile_footer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserProfileFooterBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one returns null, id still holds that
        // view's id. For example, if ll_abnormal is absent, the exception names ll_abnormal rather
        // than iv_abnormal_img.
        int id = R.id.iv_abnormal_img;
        ImageView ivAbnormalImg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivAbnormalImg != null) {
            id = R.id.ll_abnormal;
            LinearLayout llAbnormal = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llAbnormal != null) {
                id = R.id.tv_abnormal_reason;
                TextView tvAbnormalReason = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvAbnormalReason != null) {
                    id = R.id.tvInvite;
                    TextView tvInvite = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvInvite != null) {
                        id = R.id.tv_refresh;
                        TextView tvRefresh = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvRefresh != null) {
                            return new CUsrLayoutUserProfileFooterBinding((ConstraintLayout) view, ivAbnormalImg, llAbnormal, tvAbnormalReason, tvInvite, tvRefresh);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
