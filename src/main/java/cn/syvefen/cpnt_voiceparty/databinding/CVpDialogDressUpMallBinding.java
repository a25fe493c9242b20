/*
 * Inflates c_vp_dialog_dress_up_mall and binds its root ConstraintLayout together with nine
 * children: a TabLayout and a ViewPager2, an empty-state view, a preview widget, two text views
 * and three plain Views. Both inflate overloads route through bind, which resolves the children in
 * declaration order and constructs the binding only when all nine are present; otherwise it
 * throws, naming the first missing id. The tab strip and pager are only held here; this class does
 * not connect them.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvDressUpPreView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogDressUpMallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final KtvDressUpPreView preView;

    /**
     * slideBar, splitView and viewBg are typed as plain View, so the layout may place any View
     * subclass at those ids and callers get only View methods without a cast.
     */
    @NonNull
    public final View slideBar;

    @NonNull
    public final View splitView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvMyDressUp;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private so that only bind, after all nine lookups succeed, can create an instance.
     */
    private CVpDialogDressUpMallBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyView emptyView, @NonNull KtvDressUpPreView preView,
            @NonNull View slideBar, @NonNull View splitView, @NonNull TabLayout tabLayout,
            @NonNull TextView tvMyDressUp, @NonNull TextView tvTitle, @NonNull View viewBg,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.preView = preView;
        this.slideBar = slideBar;
        this.splitView = splitView;
        this.tabLayout = tabLayout;
        this.tvMyDressUp = tvMyDressUp;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogDressUpMallBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, returning a detached root for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogDressUpMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout root rather than parent,
        // which is what bind needs; parent, when given, still supplies LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_dress_up_mall, parent, false);
        // parent must be non-null whenever attachToParent is true, since it receives addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogDressUpMallBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the exception below can name the one that failed.
        int id;
        // A null from any lookup leaves this labeled block; falling out of it means a view is
        // missing, because success returns from inside.
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.preView;
            KtvDressUpPreView preView = ViewBindings.findChildViewById(rootView, id);
            if (preView == null) {
                break missingId;
            }

            // The layout id is slide_bar though the field is slideBar, so code searching this
            // layout by id must use the underscore form.
            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.splitView;
            View splitView = ViewBindings.findChildViewById(rootView, id);
            if (splitView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // A view present at this id but of another type fails with ClassCastException here
            // rather than the NullPointerException below.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvMyDressUp;
            TextView tvMyDressUp = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDressUp == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast requires the view passed to bind to be a ConstraintLayout.
            return new CVpDialogDressUpMallBinding((ConstraintLayout) rootView, emptyView, preView,
                    slideBar, splitView, tabLayout, tvMyDressUp, tvTitle, viewBg, viewPager);
        }
        // Example: if tabLayout is absent, id holds R.id.tabLayout and the message carries its
        // resource name; tvMyDressUp, tvTitle, viewBg and viewPager are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
