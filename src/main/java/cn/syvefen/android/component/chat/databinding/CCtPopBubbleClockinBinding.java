/*
 * Wraps the c_ct_pop_bubble_clockin layout, a LinearLayout holding the bubblePoolsTv text view and
 * the moreRv RecyclerView, in a typed holder. Either inflate overload builds the views and passes
 * the root to bind. bind looks up bubblePoolsTv and then moreRv, and only when both exist does it
 * cast the root and build the holder. Otherwise it throws a NullPointerException naming the first
 * id not found.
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

public final class CCtPopBubbleClockinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView bubblePoolsTv;
    
    @NonNull
    public final RecyclerView moreRv;
    
    private CCtPopBubbleClockinBinding(@NonNull LinearLayout rootView, @NonNull TextView bubblePoolsTv, @NonNull RecyclerView moreRv) {
        this.rootView = rootView;
        this.bubblePoolsTv = bubblePoolsTv;
        this.moreRv = moreRv;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPopBubbleClockinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPopBubbleClockinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching waits for the check below; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_pop_bubble_clockin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPopBubbleClockinBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // bubblePoolsTv is checked first, so when both views are missing the error names
            // bubblePoolsTv.
            id = R.id.bubblePoolsTv;
            TextView bubblePoolsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubblePoolsTv == null) {
                break missingId;
            }
            
            id = R.id.moreRv;
            RecyclerView moreRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (moreRv == null) {
                break missingId;
            }
            
            // The root is cast only after both lookups succeed, so a root of another type gets
            // through the lookups and then throws ClassCastException here.
            return new CCtPopBubbleClockinBinding((LinearLayout) rootView, bubblePoolsTv, moreRv);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
