/*
 * Binds the c_vp_dlg_with_title_pro layout, a LinearLayout root holding four required TextViews,
 * to typed final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the left, msg, right and title views in that order and constructs the binding only when
 * all four exist. The first missing id is reported through a NullPointerException carrying its
 * resource name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDlgWithTitleProBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dlgWithTitleLeft;

    @NonNull
    public final TextView dlgWithTitleMsg;

    @NonNull
    public final TextView dlgWithTitleRight;

    @NonNull
    public final TextView dlgWithTitleTitle;

    /**
     * Private, so every instance is built by bind after all four TextViews have been found.
     */
    private CVpDlgWithTitleProBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dlgWithTitleLeft,
            @NonNull TextView dlgWithTitleMsg,
            @NonNull TextView dlgWithTitleRight,
            @NonNull TextView dlgWithTitleTitle) {
        this.rootView = rootView;
        this.dlgWithTitleLeft = dlgWithTitleLeft;
        this.dlgWithTitleMsg = dlgWithTitleMsg;
        this.dlgWithTitleRight = dlgWithTitleRight;
        this.dlgWithTitleTitle = dlgWithTitleTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and the caller
     * must attach getRoot() itself.
     */
    @NonNull
    public static CVpDlgWithTitleProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDlgWithTitleProBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. parent serves only for layout params, and attaching
        // happens through the addView below.
        View root = inflater.inflate(R.layout.c_vp_dlg_with_title_pro, parent, false);
        // A true attachToParent needs a non-null parent, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDlgWithTitleProBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If both dlg_with_title_left and dlg_with_title_title are missing, left is reported
            // because it is searched first.
            id = R.id.dlg_with_title_left;
            TextView dlgWithTitleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dlgWithTitleLeft == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_msg;
            TextView dlgWithTitleMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dlgWithTitleMsg == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_right;
            TextView dlgWithTitleRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dlgWithTitleRight == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_title;
            TextView dlgWithTitleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dlgWithTitleTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout, even
            // when all four children were found.
            return new CVpDlgWithTitleProBinding((LinearLayout) rootView, dlgWithTitleLeft,
                    dlgWithTitleMsg, dlgWithTitleRight, dlgWithTitleTitle);
        }
        // id holds the id whose lookup failed, turned into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
