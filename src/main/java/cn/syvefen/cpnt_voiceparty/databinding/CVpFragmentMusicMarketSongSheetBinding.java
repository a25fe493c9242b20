/*
 * Turns the song sheet fragment layout into a binding object that holds a FrameLayout root and
 * five children: empty view, linear container, loading view, list and pager. inflate creates the
 * view tree from c_vp_fragment_music_market_song_sheet and always ends in bind. bind resolves
 * every child by id before it calls the private constructor, so each public field is non-null once
 * an instance exists. A missing id stops binding with an exception naming that id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 歌单
 */
public final class CVpFragmentMusicMarketSongSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final LinearLayout linView;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView singerView;

    @NonNull
    public final ViewPager2 viewPager;

    private CVpFragmentMusicMarketSongSheetBinding(@NonNull FrameLayout rootView,
                                                   @NonNull CommonEmptyView emptyView, @NonNull LinearLayout linView,
                                                   @NonNull RingLoadingView loadingView, @NonNull RecyclerView singerView,
                                                   @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.linView = linView;
        this.loadingView = loadingView;
        this.singerView = singerView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentMusicMarketSongSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that keeps the new tree detached. The caller places getRoot() in the
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentMusicMarketSongSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below has the same effect as attaching during
        // inflation, but it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_music_market_song_sheet, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so a lookup failure in bind leaves the view
            // already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentMusicMarketSongSheetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // Children are checked as emptyView, linView, loadingView, singerView, viewPager. If both
        // linView and viewPager were missing, the message would name linView because it is checked
        // first.
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.linView;
            LinearLayout linView = ViewBindings.findChildViewById(rootView, id);
            if (linView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.singerView;
            RecyclerView singerView = ViewBindings.findChildViewById(rootView, id);
            if (singerView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must really be a FrameLayout, or this cast throws ClassCastException after
            // all five lookups have succeeded.
            return new CVpFragmentMusicMarketSongSheetBinding((FrameLayout) rootView, emptyView, linView,
                    loadingView, singerView, viewPager);
        }
        // Only the break paths get here. id still holds the lookup that failed, and the name is
        // resolved through the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
