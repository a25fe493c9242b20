/*
 * Wraps an inflated c_vp_dialog_room_config_select layout and keeps references to a ViewPager, an
 * IndicatorTabLayout and a ViewStub found under it. Both inflate overloads call bind. bind finds
 * the three children by id and either builds the binding or throws with the name of the first id
 * it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogRoomConfigSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager selectPager;

    /**
     * Points to the ViewStub itself. Once the stub is inflated, the platform replaces it in the
     * hierarchy, and this field still refers to the removed stub rather than the inflated content.
     */
    @NonNull
    public final ViewStub stubMusicControl;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    private CVpDialogRoomConfigSelectBinding(@NonNull FrameLayout rootView,
            @NonNull ViewPager selectPager,
            @NonNull ViewStub stubMusicControl,
            @NonNull IndicatorTabLayout tabLayout) {
        this.rootView = rootView;
        this.selectPager = selectPager;
        this.stubMusicControl = stubMusicControl;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogRoomConfigSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogRoomConfigSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below by addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_dialog_room_config_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogRoomConfigSelectBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it pointing at the first missing
        // child, checked in the order select_pager, stub_music_control, tab_layout.
        missingId: {
            id = R.id.select_pager;
            ViewPager selectPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (selectPager == null) {
                break missingId;
            }

            id = R.id.stub_music_control;
            // The stub must still be in the tree when bind runs. After it has been inflated, this
            // id no longer finds it, and bind reports it as missing.
            ViewStub stubMusicControl = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubMusicControl == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = (IndicatorTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new CVpDialogRoomConfigSelectBinding((FrameLayout) rootView, selectPager,
                    stubMusicControl, tabLayout);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
