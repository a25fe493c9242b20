/*
 * Binds the layout c_ct_act_backflow, a FrameLayout root holding a RecyclerView and a TextView.
 * Callers inflate through either overload or bind an existing view. bind finds both children by id
 * in order, and throws NullPointerException naming the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout R.layout.c_ct_act_backflow
*/
public final class CCtActBackflowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerMain;

    @NonNull
    public final TextView tvStart;

    private CCtActBackflowBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerMain, @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.recyclerMain = recyclerMain;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * If both children are present, the binding is returned from inside the labeled block.
     * Otherwise control reaches the throw after it.
     */
    @NonNull
    public static CCtActBackflowBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This lookup comes first, so if both views are missing, the error names
            // recycler_main.
            id = R.id.recycler_main;
            // Only descendants of view are searched, and a missing id yields null.
            RecyclerView recyclerMain = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerMain == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStart == null) {
                break missingId;
            }

            // The FrameLayout cast comes last, so a root of the wrong type with both children
            // present throws ClassCastException here.
            return new CCtActBackflowBinding((FrameLayout) view, recyclerMain, tvStart);
        }
        // The resource name gives a readable id, for example one ending in id/tv_start when only
        // that view is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActBackflowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CCtActBackflowBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActBackflowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // A non-null viewGroup only supplies layout params here; the view is added to it below,
        // and only when bl is true.
        View view = layoutInflater.inflate(R.layout.c_ct_act_backflow, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CCtActBackflowBinding.bind(view);
    }
}
