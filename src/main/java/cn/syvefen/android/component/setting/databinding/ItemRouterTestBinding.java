/*
 * Binds the router-test list item layout: a LinearLayout root holding one TextView. inflate
 * creates the item from its layout resource and hands the root to bind. bind fetches the text view
 * and throws a NullPointerException with its resource name if it is absent.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRouterTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemRouterText;

    /**
     * Private; bind only calls it after itemRouterText is known to be non-null.
     */
    private ItemRouterTestBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRouterText) {
        this.rootView = rootView;
        this.itemRouterText = itemRouterText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRouterTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRouterTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_router_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRouterTestBinding bind(@NonNull View rootView) {
        // With only one view to find, the null check and throw are inline rather than using a
        // labelled block.
        int id = R.id.item_router_text;
        TextView itemRouterText = ViewBindings.findChildViewById(rootView, id);
        if (itemRouterText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout fails here with ClassCastException, after the child
        // lookup has succeeded.
        return new ItemRouterTestBinding((LinearLayout) rootView, itemRouterText);
    }
}
