/*
 * Binds the c_ct_pop_bubble_menu_list layout, a LinearLayout root with two text views,
 * bubbleFollowedTv and bubblePoolsTv, into a holder of final fields. inflate creates the view tree
 * from the layout and then delegates to bind, so both entry points enforce the same checks. bind
 * searches the root's children for each id in turn and throws a NullPointerException carrying the
 * resource name of the first view it cannot find. If every view is found, it returns a new holder
 * with the root cast to LinearLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtPopBubbleMenuListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView bubbleFollowedTv;
    
    @NonNull
    public final TextView bubblePoolsTv;
    
    private CCtPopBubbleMenuListBinding(@NonNull LinearLayout rootView, @NonNull TextView bubbleFollowedTv, @NonNull TextView bubblePoolsTv) {
        this.rootView = rootView;
        this.bubbleFollowedTv = bubbleFollowedTv;
        this.bubblePoolsTv = bubblePoolsTv;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPopBubbleMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPopBubbleMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is built against parent for its layout params and is added to it only when
        // asked; a true flag with a null parent cannot be attached.
        View root = inflater.inflate(R.layout.c_ct_pop_bubble_menu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPopBubbleMenuListBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // Lookups run in field order, and the first one that returns null stops the method.
            id = R.id.bubbleFollowedTv;
            TextView bubbleFollowedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleFollowedTv == null) {
                break missingId;
            }
            
            id = R.id.bubblePoolsTv;
            TextView bubblePoolsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubblePoolsTv == null) {
                break missingId;
            }
            
            // Cast last, so a non-LinearLayout root fails here with ClassCastException even though
            // both children were found.
            return new CCtPopBubbleMenuListBinding((LinearLayout) rootView, bubbleFollowedTv,
                    bubblePoolsTv);
        }
        // For example, a tree lacking only bubblePoolsTv leaves id at R.id.bubblePoolsTv, and the
        // message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
