/*
 * Binds the song-machine dialog layout, whose root is a RelativeLayout, to eleven typed child
 * views. Both inflate methods inflate the layout detached, optionally add it to a parent and pass
 * the root to bind. bind finds each child by id in a fixed order and builds the instance through
 * the private constructor. If any child is absent, bind throws a NullPointerException naming the
 * first one missing, so callers get either every field set or no binding at all.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineBannerView;
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineLogicBar;
import cn.syvefen.cpnt_voiceparty.widget.EditSearchView;

import androidx.viewbinding.ViewBindings;

public final class CVpSongMachineDialogBinding implements ViewBinding {
    /**
     * Private, so callers reach it only through getRoot, which returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SongMachineBannerView bannerView;

    @NonNull
    public final View divider;

    @NonNull
    public final EditSearchView editSearch;

    @NonNull
    public final SongMachineLogicBar logicBar;

    @NonNull
    public final View slideBar;

    @NonNull
    public final Space space;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final TextView tvFreeDesc;

    @NonNull
    public final TextView tvSongNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only from bind, once all eleven lookups have returned non-null views.
     */
    private CVpSongMachineDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull SongMachineBannerView bannerView, @NonNull View divider,
            @NonNull EditSearchView editSearch, @NonNull SongMachineLogicBar logicBar,
            @NonNull View slideBar, @NonNull Space space, @NonNull IndicatorTabLayout tabLayout,
            @NonNull TextView tvFreeDesc, @NonNull TextView tvSongNum, @NonNull TextView tvTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.divider = divider;
        this.editSearch = editSearch;
        this.logicBar = logicBar;
        this.slideBar = slideBar;
        this.space = space;
        this.tabLayout = tabLayout;
        this.tvFreeDesc = tvFreeDesc;
        this.tvSongNum = tvSongNum;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSongMachineDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root is neither attached nor given
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSongMachineDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added with addView
        // afterwards instead, which requires parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_vp_song_machine_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the layout's own root, not parent, so getRoot returns the RelativeLayout even
        // when it was added to a container.
        return bind(root);
    }

    @NonNull
    public static CVpSongMachineDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // The eleven lookups run in field order and each updates id first; if slide_bar is
        // missing, the message ends with id/slide_bar and space, tabLayout and the later ids are
        // never searched.
        missingId: {
            id = R.id.bannerView;
            SongMachineBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.editSearch;
            EditSearchView editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.logicBar;
            SongMachineLogicBar logicBar = ViewBindings.findChildViewById(rootView, id);
            if (logicBar == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvFreeDesc;
            TextView tvFreeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeDesc == null) {
                break missingId;
            }

            id = R.id.tvSongNum;
            TextView tvSongNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSongNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast demands a RelativeLayout root; bind on another view type passes every
            // lookup and then throws ClassCastException.
            return new CVpSongMachineDialogBinding((RelativeLayout) rootView, bannerView, divider,
                    editSearch, logicBar, slideBar, space, tabLayout, tvFreeDesc, tvSongNum, tvTitle,
                    viewPager);
        }
        // Only reached through a break; getResourceName renders id in package:type/entry form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
