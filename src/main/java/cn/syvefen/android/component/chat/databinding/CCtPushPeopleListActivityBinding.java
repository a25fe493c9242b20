/*
 * Wraps the c_ct_push_people_list_activity layout, a LinearLayout root with the pushRecyclerView
 * list and the tvPageTipContent text view, in a holder of final fields. Both inflate overloads
 * build the views and then call bind, so every path runs the same checks. bind resolves
 * pushRecyclerView first and tvPageTipContent second, and stops at the first id that is not found
 * with a NullPointerException naming it. When both are present it casts the root to LinearLayout
 * and returns the holder.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtPushPeopleListActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final RecyclerView pushRecyclerView;
    
    @NonNull
    public final TextView tvPageTipContent;
    
    private CCtPushPeopleListActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView pushRecyclerView, @NonNull TextView tvPageTipContent) {
        this.rootView = rootView;
        this.pushRecyclerView = pushRecyclerView;
        this.tvPageTipContent = tvPageTipContent;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPushPeopleListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPushPeopleListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but the view is attached only by the addView below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_push_people_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPushPeopleListActivityBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // Checked first, so if both views are missing the error names pushRecyclerView.
            id = R.id.pushRecyclerView;
            RecyclerView pushRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (pushRecyclerView == null) {
                break missingId;
            }
            
            id = R.id.tvPageTipContent;
            TextView tvPageTipContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPageTipContent == null) {
                break missingId;
            }
            
            // The root cast happens only after both children are found; a root of another type
            // throws ClassCastException at this point.
            return new CCtPushPeopleListActivityBinding((LinearLayout) rootView, pushRecyclerView,
                    tvPageTipContent);
        }
        // For example, a tree with the list but no tvPageTipContent leaves id at
        // R.id.tvPageTipContent, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
