/*
 * Holds the views of an operation-config item layout that adds a background image to the icon and
 * title. Both inflate overloads build the layout and pass it to bind. bind casts the root to
 * LinearLayout, exposed as item, then finds ivBg, ivIcon and ivTitle in that order. The first one
 * that is absent ends binding with an exception naming it, so the constructor runs only when all
 * three exist.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrUserhomeOperationconfigItemCBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself rather than a separate child; it is the same instance that getRoot returns.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView ivTitle;

    private CUsrUserhomeOperationconfigItemCBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
                                                    @NonNull ImageView ivBg, @NonNull ImageView ivIcon,
                                                    @NonNull TextView ivTitle) {
        this.rootView = rootView;
        this.item = item;
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.ivTitle = ivTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemCBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params. The root is attached by
        // hand below, which fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_userhome_operationconfig_item_c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemCBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            // The cast comes first, so a root of another type throws ClassCastException even when
            // every child is present.
            LinearLayout item = (LinearLayout) rootView;
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            return new CUsrUserhomeOperationconfigItemCBinding((LinearLayout) rootView, item, ivBg, ivIcon, ivTitle);
        }
        // id names the first lookup that failed. If ivBg and ivIcon are found but ivTitle is not,
        // id is R.id.ivTitle and getResourceName turns it into the text of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
