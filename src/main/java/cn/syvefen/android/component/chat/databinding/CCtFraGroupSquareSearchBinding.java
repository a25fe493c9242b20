/*
 * Binds the c_ct_fra_group_square_search layout, a LinearLayout root holding one RecyclerView.
 * inflate builds the view tree and passes its root to bind, which finds the RecyclerView by id and
 * wraps both in a new instance.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraGroupSquareSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    private CCtFraGroupSquareSearchBinding(@NonNull LinearLayout rootView,
                                           @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraGroupSquareSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller has to add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupSquareSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_fra_group_square_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraGroupSquareSearchBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        // With a single child the block holds one lookup, and a missing recycleView is the only
        // way to reach the throw below.
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // Casts to LinearLayout, the layout's root type; a root of any other type throws
            // ClassCastException.
            return new CCtFraGroupSquareSearchBinding((LinearLayout) rootView, recycleView);
        }
        // Names the missing child via getResourceName, so the exception shows a resource name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
