/*
 * Connects the views inflated from R.layout.c_vp_fragment_search_result_chatroom to typed fields:
 * a ConstraintLayout root with a ViewPager and a TabLayout as required children. inflate inflates
 * without attaching, optionally adds the view to a parent, then calls bind. bind looks up both
 * children, casts the root, and builds the binding through the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentSearchResultChatroomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the androidx.viewpager ViewPager, so the view under R.id.searchViewPager must be
     * that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ViewPager searchViewPager;

    @NonNull
    public final TabLayout tabLayout;

    private CVpFragmentSearchResultChatroomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager searchViewPager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.searchViewPager = searchViewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentSearchResultChatroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it after
     * inflation with attach false.
     */
    @NonNull
    public static CVpFragmentSearchResultChatroomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_fragment_search_result_chatroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentSearchResultChatroomBinding bind(@NonNull View rootView) {
        int id;
        // If both children are missing, only searchViewPager is reported, because the first break
        // skips the tabLayout lookup.
        missingId: {
            id = R.id.searchViewPager;
            ViewPager searchViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (searchViewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast here, after both lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new CVpFragmentSearchResultChatroomBinding((ConstraintLayout) rootView,
                    searchViewPager, tabLayout);
        }
        // id still holds the last id tried, so the message names the child that failed, for
        // example R.id.tabLayout when only the TabLayout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
