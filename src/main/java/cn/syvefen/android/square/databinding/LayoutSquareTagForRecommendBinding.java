/*
 * Binds the layout_square_tag_for_recommend resource, whose root is a single TextView with no
 * child views bound. bind only checks the root for null and casts it. Both inflate overloads end
 * in bind, so getRoot always returns the inflated TextView.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class LayoutSquareTagForRecommendBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutSquareTagForRecommendBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSquareTagForRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSquareTagForRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_square_tag_for_recommend, parent, false);
        // The root is inflated unattached, so parent serves only for layout params. It must be
        // non-null when attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSquareTagForRecommendBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView before any cast. A
        // root of another view class throws ClassCastException in the cast on the next statement.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutSquareTagForRecommendBinding((TextView) rootView);
    }
}
