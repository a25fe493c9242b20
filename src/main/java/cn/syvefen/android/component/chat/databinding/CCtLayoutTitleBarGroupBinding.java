/*
 * Binds the group title bar: a FrameLayout root with a back ImageView under fans_back and
 * TextViews for title and confirm, all required. bind searches them in that order and reports the
 * first absent one by resource name in a NullPointerException. The inflate overloads load the
 * layout and pass its root to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutTitleBarGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final TextView textMsgTitle;

    @NonNull
    public final TextView tvConfirm;

    private CCtLayoutTitleBarGroupBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView fansBack, @NonNull TextView textMsgTitle,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.textMsgTitle = textMsgTitle;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTitleBarGroupBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // For example, if fans_back is missing, the first lookup fails with id set to
        // R.id.fans_back. Neither text view is searched, and the exception names fans_back.
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            id = R.id.text_msg_title;
            TextView textMsgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // This is reached only after all three lookups succeed. A root that is not a
            // FrameLayout throws ClassCastException here.
            return new CCtLayoutTitleBarGroupBinding((FrameLayout) rootView, fansBack, textMsgTitle,
                    tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutTitleBarGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitleBarGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching gives the root the parent's layout params.
        // Attaching happens below only when asked, and a true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_title_bar_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
