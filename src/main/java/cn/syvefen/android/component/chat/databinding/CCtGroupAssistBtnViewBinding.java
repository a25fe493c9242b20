/*
 * Wraps the c_ct_group_assist_btn_view layout: a ConstraintLayout root and the LinearLayout llBtn
 * inside it. Both inflate overloads end in bind, which finds llBtn by id and hands it with the
 * root to the private constructor. If llBtn is absent, bind throws a NullPointerException carrying
 * the id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupAssistBtnViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llBtn;

    private CCtGroupAssistBtnViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBtn) {
        this.rootView = rootView;
        this.llBtn = llBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupAssistBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupAssistBtnViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_group_assist_btn_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupAssistBtnViewBinding bind(@NonNull View rootView) {
        int id = R.id.llBtn;
        LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llBtn == null) {
            // getResourceName gives the full package:id/llBtn name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CCtGroupAssistBtnViewBinding((ConstraintLayout) rootView, llBtn);
    }
}
