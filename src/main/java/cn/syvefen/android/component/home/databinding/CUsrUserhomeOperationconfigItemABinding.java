/*
 * Holds the views of one operation-config item layout so callers reach the icon and title without
 * looking them up. Both inflate overloads build the layout and pass it to bind, which casts the
 * root, finds the two children in order and stores them all in final fields. The root is also
 * exposed as item. A missing child or a root of another type ends binding with an exception, so a
 * caller never gets a half-filled object.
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

public final class CUsrUserhomeOperationconfigItemABinding implements ViewBinding {
    /**
     * The same LinearLayout instance as item; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView ivTitle;

    private CUsrUserhomeOperationconfigItemABinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
                                                    @NonNull ImageView ivIcon, @NonNull TextView ivTitle) {
        this.rootView = rootView;
        this.item = item;
        this.ivIcon = ivIcon;
        this.ivTitle = ivTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemABinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while never attaching here lets the inflater take layout params from
        // parent; attaching happens below, and it needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_usr_userhome_operationconfig_item_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemABinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            // The item is the root itself, so a root that is not a LinearLayout throws
            // ClassCastException before any lookup.
            LinearLayout item = (LinearLayout) rootView;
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

            return new CUsrUserhomeOperationconfigItemABinding((LinearLayout) rootView, item, ivIcon, ivTitle);
        }
        // Reached only through a break. id then names the first absent view: with ivIcon found and
        // ivTitle absent it is R.id.ivTitle, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
