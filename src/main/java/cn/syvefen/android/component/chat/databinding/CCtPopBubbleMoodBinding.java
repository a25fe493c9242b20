/*
 * Wraps the c_ct_pop_bubble_mood layout, a LinearLayout holding the bubblePoolsTv text view and
 * the moodRv RecyclerView, in a holder of final fields. Both inflate overloads create the view
 * tree and hand it to bind. bind finds bubblePoolsTv and then moodRv among the root's children and
 * builds the holder only when both are present. Otherwise it throws a NullPointerException that
 * names the missing id.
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

public final class CCtPopBubbleMoodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView bubblePoolsTv;
    
    @NonNull
    public final RecyclerView moodRv;
    
    private CCtPopBubbleMoodBinding(@NonNull LinearLayout rootView, @NonNull TextView bubblePoolsTv, @NonNull RecyclerView moodRv) {
        this.rootView = rootView;
        this.bubblePoolsTv = bubblePoolsTv;
        this.moodRv = moodRv;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPopBubbleMoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPopBubbleMoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that attaching happens only on request; passing true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_pop_bubble_mood, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPopBubbleMoodBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            id = R.id.bubblePoolsTv;
            TextView bubblePoolsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubblePoolsTv == null) {
                break missingId;
            }
            
            // Reached only when bubblePoolsTv exists, so a missing moodRv is reported only after
            // the text view check passes.
            id = R.id.moodRv;
            RecyclerView moodRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (moodRv == null) {
                break missingId;
            }
            
            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new CCtPopBubbleMoodBinding((LinearLayout) rootView, bubblePoolsTv, moodRv);
        }
        // id holds the id whose lookup returned null, e.g. moodRv when only the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
