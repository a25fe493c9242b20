/*
 * Wraps the common_empty_view layout: a LinearLayout root holding one required text view,
 * emptyText. inflate creates the view tree and hands it to bind, while bind alone accepts a tree
 * already inflated elsewhere. Either way a binding exists only if emptyText is found; otherwise a
 * NullPointerException names the missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CommonEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyText;

    private CommonEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_empty_view, parent, false);
        // parent must be non-null when attachToParent is true, because the view is added to it
        // here rather than by the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
          {
            // With a single lookup, id at the throw below can only be R.id.emptyText.
            id = R.id.emptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind is given a view
            // of another type.
            return new CommonEmptyViewBinding((LinearLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
