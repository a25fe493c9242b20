/*
 * Binds a layout whose LinearLayout root holds an action button and a search name text. inflate
 * builds the layout and bind requires both children by ID, storing the root as both rootView and
 * refreshEmpty. A missing child ends binding with an exception naming its ID.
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

public final class CCtLayoutGroupSearchEmptyBinding implements ViewBinding {

    @NonNull
    public final TextView btnClick;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; the root is reused instead of looked up, since findChildViewById
     * only searches below it.
     */
    @NonNull
    public final LinearLayout refreshEmpty;

    @NonNull
    public final TextView searchName;

    private CCtLayoutGroupSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClick, @NonNull LinearLayout refreshEmpty, @NonNull TextView searchName) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.refreshEmpty = refreshEmpty;
        this.searchName = searchName;
    }

    /**
     * btn_click is checked before the root cast and searchName after it, so i names btn_click if
     * both are missing. If the root is not a LinearLayout and btn_click is present, the cast
     * throws ClassCastException before searchName is checked.
     */
    @NonNull
    public static CCtLayoutGroupSearchEmptyBinding bind(@NonNull View rootView) {
        int i = R.id.btn_click;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) rootView;
            i = R.id.searchName;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                return new CCtLayoutGroupSearchEmptyBinding(linearLayout, textView, linearLayout, textView2);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtLayoutGroupSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the view is still inflated against parent for its layout
     * parameters but is left for the caller to add.
     */
    @NonNull
    public static CCtLayoutGroupSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_layout_group_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
