/*
 * Binds the search layout, rooted in a LinearLayout, which holds a search input, a tab layout, its
 * frame container and a ViewPager. Either inflate overload ends in bind on the inflated root. bind
 * finds the four children in order, casts the root to LinearLayout and returns the binding, or
 * throws naming the first missing id. Connecting the tabs to the pager is left to callers; the
 * binding only exposes the views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.EditSearchView;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditSearchView editSearch;

    @NonNull
    public final RingTabLayout tabLayout;

    @NonNull
    public final FrameLayout tabLayoutContainer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded.
     */
    private CVpMusicSearchLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull EditSearchView editSearch, @NonNull RingTabLayout tabLayout,
            @NonNull FrameLayout tabLayoutContainer, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpMusicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root takes layout parameters from parent when one is
        // given, then adds it by hand only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_vp_music_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpMusicSearchLayoutBinding.bind(root);
    }

    @NonNull
    public static CVpMusicSearchLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With editSearch and tabLayout present but tabLayoutContainer absent, the break leaves id
        // at R.id.tabLayoutContainer and viewPager is not checked.
        missingId: {
            id = R.id.editSearch;
            EditSearchView editSearch = (EditSearchView) ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // Looked up from the root, not from tabLayoutContainer, so the tab layout is found
            // wherever it sits beneath the root.
            RingTabLayout tabLayout = (RingTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabLayoutContainer;
            FrameLayout tabLayoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, after the child lookups have all passed.
            return new CVpMusicSearchLayoutBinding((LinearLayout) rootView, editSearch, tabLayout,
                    tabLayoutContainer, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
