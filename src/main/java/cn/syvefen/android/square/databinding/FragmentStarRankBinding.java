/*
 * Binds the views of the fragment_star_rank layout to typed fields so callers reach them without
 * repeated lookups. inflate always ends in bind, and bind can also take a root that was inflated
 * elsewhere. bind looks up eight children by id in a fixed order and casts each to its field type.
 * It passes them, plus the root itself, to the private constructor. The first id that yields no
 * view stops the lookup with a NullPointerException naming that id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.android.square.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentStarRankBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHeaderBg;

    @NonNull
    public final AppBarLayout layoutAppbar;

    /**
     * Not found by id: bind stores the root itself here, so layoutRoot and getRoot() return the
     * same object.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final RingTabLayout ringRankCategory;

    @NonNull
    public final ImageView ringRankOnList;

    @NonNull
    public final ImageView ringRankStarIcon;

    @NonNull
    public final TextView ringRankTime;

    @NonNull
    public final ViewPager2 ringRankViewPager;

    /**
     * Declared as a plain View, so bind needs no cast and accepts whatever view class carries this
     * id.
     */
    @NonNull
    public final View vAvatarCover;

    private FragmentStarRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeaderBg,
            @NonNull AppBarLayout layoutAppbar, @NonNull RelativeLayout layoutRoot,
            @NonNull RingTabLayout ringRankCategory, @NonNull ImageView ringRankOnList,
            @NonNull ImageView ringRankStarIcon, @NonNull TextView ringRankTime,
            @NonNull ViewPager2 ringRankViewPager, @NonNull View vAvatarCover) {
        this.rootView = rootView;
        this.ivHeaderBg = ivHeaderBg;
        this.layoutAppbar = layoutAppbar;
        this.layoutRoot = layoutRoot;
        this.ringRankCategory = ringRankCategory;
        this.ringRankOnList = ringRankOnList;
        this.ringRankStarIcon = ringRankStarIcon;
        this.ringRankTime = ringRankTime;
        this.ringRankViewPager = ringRankViewPager;
        this.vAvatarCover = vAvatarCover;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStarRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build LayoutParams from the root's layout
        // attributes, and the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStarRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams. Attaching is
        // left to addView below, so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_star_rank, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with null this call
            // throws before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStarRankBinding bind(@NonNull View rootView) {
        // On the first missing child, fall through and report its resource name.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // If iv_header_bg is found but layout_appbar is not, the block exits at the second check
        // with id equal to R.id.layout_appbar, and the later ids are never looked up.
        missingId: {
            id = R.id.iv_header_bg;
            ImageView ivHeaderBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBg == null) {
                break missingId;
            }

            id = R.id.layout_appbar;
            AppBarLayout layoutAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout; the same
            // cast is repeated for the constructor's first argument.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.ringRankCategory;
            RingTabLayout ringRankCategory = (RingTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (ringRankCategory == null) {
                break missingId;
            }

            id = R.id.ring_rank_on_list;
            ImageView ringRankOnList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ringRankOnList == null) {
                break missingId;
            }

            id = R.id.ring_rank_star_icon;
            ImageView ringRankStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ringRankStarIcon == null) {
                break missingId;
            }

            id = R.id.ring_rank_time;
            TextView ringRankTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ringRankTime == null) {
                break missingId;
            }

            id = R.id.ringRankViewPager;
            ViewPager2 ringRankViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (ringRankViewPager == null) {
                break missingId;
            }

            id = R.id.v_avatar_cover;
            View vAvatarCover = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarCover == null) {
                break missingId;
            }

            return new FragmentStarRankBinding((RelativeLayout) rootView, ivHeaderBg,
                    layoutAppbar, layoutRoot, ringRankCategory, ringRankOnList, ringRankStarIcon,
                    ringRankTime, ringRankViewPager, vAvatarCover);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // carries the readable id name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
