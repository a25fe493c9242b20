/*
 * Wraps the ease_expression_gridview layout, a LinearLayout root with one GridView child, so
 * callers get the grid as a typed non-null field. Both inflate overloads funnel into bind, which
 * looks up the grid by id and throws a NullPointerException naming the id if it is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class EaseExpressionGridviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gridview;

    private EaseExpressionGridviewBinding(@NonNull LinearLayout rootView,
            @NonNull GridView gridview) {
        this.rootView = rootView;
        this.gridview = gridview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EaseExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this call returns the layout root and the parent only
        // provides layout parameters. Attaching happens through addView only when requested, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.ease_expression_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseExpressionGridviewBinding bind(@NonNull View rootView) {

        // There is only one lookup, so on the failing path id always holds R.id.gridview.
        int id;
        missingId: {
            id = R.id.gridview;
            GridView gridview = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new EaseExpressionGridviewBinding((LinearLayout) rootView, gridview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
