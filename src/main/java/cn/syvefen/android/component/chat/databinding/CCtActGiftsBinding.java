/*
 * Ties the views of the gifts layout to typed fields: inflate builds the view tree from
 * R.layout.c_ct_act_gifts and hands it to bind, which looks up the drop layout, gift pager and tab
 * layout by id and wraps them together with the root. The root must be a DropFinishLayout, and
 * that one instance fills both rootView and rootLayout. A missing child ends binding with a
 * NullPointerException naming the absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.DropFinishLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActGiftsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout dropLayout;
    @NonNull
    public final ViewPager giftPager;
    @NonNull
    private final DropFinishLayout rootView;
    @NonNull
    public final DropFinishLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;

    private CCtActGiftsBinding(@NonNull DropFinishLayout rootView, @NonNull RelativeLayout dropLayout, @NonNull ViewPager giftPager, @NonNull DropFinishLayout rootLayout, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.dropLayout = dropLayout;
        this.giftPager = giftPager;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static CCtActGiftsBinding bind(@NonNull View view) {
        // id always holds the id last looked up, so the throw at the end reports exactly the view
        // that was missing; if gift_pager is absent, id is R.id.gift_pager when the throw runs.
        int id = R.id.dropLayout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.gift_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                // The root is cast rather than looked up, so a view that is not a DropFinishLayout
                // fails here with a ClassCastException.
                DropFinishLayout dropFinishLayout = (DropFinishLayout) view;
                id = R.id.tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    return new CCtActGiftsBinding(dropFinishLayout, relativeLayout, viewPager, dropFinishLayout, tabLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGiftsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public DropFinishLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActGiftsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, while
        // attachToRoot stays false and bind receives the inflated root itself.
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_gifts, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
