/*
 * Binds the c_vp_dialog_music_market_choose_song layout to seven typed views, including an
 * IndicatorTabLayout and a ViewPager, plus its ConstraintLayout root. A caller inflates through
 * inflate, which optionally attaches the root to a parent and then calls bind. bind may also be
 * called on an existing root. It checks each required id in turn and throws a NullPointerException
 * naming the first one missing. Otherwise it returns an instance whose final fields point at the
 * found views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogMusicMarketChooseSongBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the supplied root to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View slideBar;

    @NonNull
    public final Space space;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    private CVpDialogMusicMarketChooseSongBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                                  @NonNull View slideBar, @NonNull Space space,
                                                  @NonNull IndicatorTabLayout tabLayout, @NonNull TextView tvRole,
                                                  @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.slideBar = slideBar;
        this.space = space;
        this.tabLayout = tabLayout;
        this.tvRole = tvRole;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This delegates with a null parent and no attach, so the returned root stands alone until the
     * caller adds it somewhere.
     */
    @NonNull
    public static CVpDialogMusicMarketChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogMusicMarketChooseSongBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets inflation use the parent's layout params while still not
        // attaching. Attaching is then decided by the flag below.
        View root = inflater.inflate(R.layout.c_vp_dialog_music_market_choose_song, parent, false);
        // When true, parent must be non-null, because the next line calls addView on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogMusicMarketChooseSongBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id comes right before its lookup, so a break leaves id on the failed
        // one. The checks run in the order divider, slide_bar, space, tabLayout, tvRole, tvTitle,
        // viewPager, and only the first missing view is ever reported.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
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
            // findChildViewById returns the found view under the type expected by this variable.
            // The id must therefore belong to an IndicatorTabLayout, or the assignment fails with
            // a ClassCastException.
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvRole;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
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

            // This runs only after all seven lookups returned non-null views. The root cast throws
            // if the layout root is not a ConstraintLayout.
            return new CVpDialogMusicMarketChooseSongBinding((ConstraintLayout) rootView, divider,
                    slideBar, space, tabLayout, tvRole, tvTitle, viewPager);
        }
        // getResourceName maps the failed int id to its full resource name, which becomes part of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
