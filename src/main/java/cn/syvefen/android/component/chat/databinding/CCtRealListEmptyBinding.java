/*
 * Binds the c_ct_real_list_empty layout, a LinearLayout root with a tv_button and a tv_tips text
 * view, into a holder of final fields. inflate builds the view tree and hands it to bind, which
 * casts the root and then looks up tv_button and tv_tips in that order. A missing view ends the
 * method with a NullPointerException naming its id. The llFriendMomentLimited field is the root
 * itself, shared with getRoot.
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

public final class CCtRealListEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Refers to the same LinearLayout as rootView, taken by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final LinearLayout llFriendMomentLimited;
    
    @NonNull
    public final TextView tvButton;
    
    @NonNull
    public final TextView tvTips;
    
    private CCtRealListEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFriendMomentLimited, @NonNull TextView tvButton, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.llFriendMomentLimited = llFriendMomentLimited;
        this.tvButton = tvButton;
        this.tvTips = tvTips;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtRealListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtRealListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params only; attachToParent true adds the view to
        // parent below and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_real_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtRealListEmptyBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // The cast comes before the lookups, so a root that is not a LinearLayout throws
            // ClassCastException before a missing text view can be reported.
            LinearLayout llFriendMomentLimited = (LinearLayout) rootView;
            
            id = R.id.tv_button;
            TextView tvButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }
            
            id = R.id.tv_tips;
            TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            
            return new CCtRealListEmptyBinding((LinearLayout) rootView, llFriendMomentLimited,
                    tvButton, tvTips);
        }
        // For example, with tv_button present and tv_tips absent, id still holds R.id.tv_tips at
        // the break, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
