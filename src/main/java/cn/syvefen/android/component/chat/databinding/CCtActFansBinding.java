/*
 * Gives typed access to the views of the c_ct_act_fans layout, whose root is a LinearLayout.
 * inflate builds the tree and passes its root to bind, which requires four views by id and throws
 * a NullPointerException naming the first one it cannot find; only when all are present is the
 * private constructor called.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActFansBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBtnClear;

    @NonNull
    public final RelativeLayout rlTitleBar;

    /**
     * Private, so bind is the only source of instances and every argument has been null-checked
     * first.
     */
    private CCtActFansBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull ImageView ivBack, @NonNull ImageView ivBtnClear,
            @NonNull RelativeLayout rlTitleBar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivBtnClear = ivBtnClear;
        this.rlTitleBar = rlTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActFansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching happens through addView so the root, not
        // the parent, reaches bind.
        View root = inflater.inflate(R.layout.c_ct_act_fans, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView, and a
        // later bind failure leaves root already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActFansBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a break reports the view that is missing.
        int id;
        // A break leaves id set to the failing lookup, for example iv_back if the back image is
        // absent, and skips the return.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBtnClear;
            ImageView ivBtnClear = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnClear == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            // The cast to LinearLayout runs last, so a root of another type throws a
            // ClassCastException only after all four lookups pass.
            return new CCtActFansBinding((LinearLayout) rootView, flContainer, ivBack, ivBtnClear,
                    rlTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
