/*
 * Inflates or wraps the c_ct_push_people_list_adapter layout, a LinearLayout whose root is also
 * exposed as the item field. With no child lookups, bind needs only a non-null LinearLayout root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtPushPeopleListAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Same object as rootView; bind passes the root for both constructor arguments.
     */
    @NonNull
    public final LinearLayout item;
    
    private CCtPushPeopleListAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item) {
        this.rootView = rootView;
        this.item = item;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPushPeopleListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPushPeopleListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_push_people_list_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPushPeopleListAdapterBinding bind(@NonNull View rootView) {
        // A null root gives a NullPointerException with the message rootView; otherwise only the
        // cast below can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        return new CCtPushPeopleListAdapterBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
