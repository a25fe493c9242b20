/*
 * Connects the views inflated from R.layout.c_vp_fragment_recommend_room to typed fields. inflate
 * builds the hierarchy and passes its root to bind, which looks up each required child by id and
 * hands them all to the private constructor. The root itself must be a SmartRefreshLayout, and it
 * is exposed twice: once through getRoot() and once as refreshLayout. If any child is missing,
 * bind throws a NullPointerException that names its id, so every binding it returns has all fields
 * set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseStateView;
import cn.syvefen.cpnt_voiceparty.ui.NewGestureGuideView;
import cn.syvefen.cpnt_voiceparty.ui.viewpager2.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentRecommendRoomBinding implements ViewBinding {
    /**
     * This is the root of the hierarchy and what getRoot() returns. The public field named
     * rootView is a different view: the ConstraintLayout child with id R.id.rootView.
     */
    @NonNull
    private final SmartRefreshLayout rootView_;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView loadingView;

    /**
     * This holds the same object as the root. bind casts the root directly instead of looking up a
     * child, so this field is never a child view.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout slideGuide;

    @NonNull
    public final NewGestureGuideView slideGuideLeftView;

    @NonNull
    public final RingHouseStateView stateView;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * The constructor is private, so instances are created only in bind, after every lookup has
     * succeeded.
     */
    private CVpFragmentRecommendRoomBinding(@NonNull SmartRefreshLayout rootView_,
            @NonNull ImageView ivGuide, @NonNull ImageView loadingView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout slideGuide, @NonNull NewGestureGuideView slideGuideLeftView,
            @NonNull RingHouseStateView stateView, @NonNull TextView tvGuide,
            @NonNull ViewPager2 viewPager2) {
        this.rootView_ = rootView_;
        this.ivGuide = ivGuide;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.rootView = rootView;
        this.slideGuide = slideGuide;
        this.slideGuideLeftView = slideGuideLeftView;
        this.stateView = stateView;
        this.tvGuide = tvGuide;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static CVpFragmentRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so layout params can come from it. Attaching happens
     * afterwards through addView. If attachToParent is true and parent is null, parent.addView
     * throws before bind runs.
     */
    @NonNull
    public static CVpFragmentRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_fragment_recommend_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentRecommendRoomBinding bind(@NonNull View rootView) {
        // This holds the id of the latest lookup, so after a break it names the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this block to the single error path below it.
        missingId: {
            id = R.id.ivGuide;
            ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ImageView loadingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // There is no lookup here: the root is cast as it is. A root of another type throws
            // ClassCastException, and only after ivGuide and loadingView have already been found.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.rootView;
            // This local rootView_ is the child ConstraintLayout, while the constructor parameter
            // rootView_ is the root. That is why the constructor call below passes the two in
            // swapped positions.
            ConstraintLayout rootView_ = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.slideGuide;
            ConstraintLayout slideGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (slideGuide == null) {
                break missingId;
            }

            id = R.id.slideGuideLeftView;
            NewGestureGuideView slideGuideLeftView = (NewGestureGuideView) ViewBindings.findChildViewById(rootView, id);
            if (slideGuideLeftView == null) {
                break missingId;
            }

            id = R.id.stateView;
            RingHouseStateView stateView = (RingHouseStateView) ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            TextView tvGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new CVpFragmentRecommendRoomBinding((SmartRefreshLayout) rootView, ivGuide,
                    loadingView, refreshLayout, rootView_, slideGuide, slideGuideLeftView,
                    stateView, tvGuide, viewPager2);
        }
        // For example, if every view up to slideGuideLeftView is found but stateView is not, id
        // still holds R.id.stateView. The message then ends with that resource's full name, in the
        // package:id/stateView form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
