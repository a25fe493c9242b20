/*
 * Binds the p2v_bgm_widget layout, a RelativeLayout root holding three views typed
 * BgmCoordinatorLayout, BgmCuttingCoordinatorLayout and BgmLibCoordinatorLayout, exposed as final
 * fields. The inflate overloads create the tree and delegate to bind. bind finds each child by id
 * and either returns a fully populated binding or throws, naming the first absent id. This type
 * only holds references to the three children and adds no behaviour of its own.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmCuttingCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;

import androidx.viewbinding.ViewBindings;

public final class P2vBgmWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each of the three fields holds the view found under the id of the same name. bind casts each
     * view to its declared class, so a layout that puts a different view class under one of these
     * ids fails with ClassCastException.
     */
    @NonNull
    public final BgmCoordinatorLayout bgmBottomLayout;
    
    @NonNull
    public final BgmCuttingCoordinatorLayout bgmCuttingBottomLayout;
    
    @NonNull
    public final BgmLibCoordinatorLayout bgmLibBottomLayout;

    private P2vBgmWidgetBinding(@NonNull RelativeLayout rootView,
            @NonNull BgmCoordinatorLayout bgmBottomLayout,
            @NonNull BgmCuttingCoordinatorLayout bgmCuttingBottomLayout,
            @NonNull BgmLibCoordinatorLayout bgmLibBottomLayout) {
        this.rootView = rootView;
        this.bgmBottomLayout = bgmBottomLayout;
        this.bgmCuttingBottomLayout = bgmCuttingBottomLayout;
        this.bgmLibBottomLayout = bgmLibBottomLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static P2vBgmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static P2vBgmWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs.
        // Attaching is done below, and only on request.
        View root = inflater.inflate(R.layout.p2v_bgm_widget, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, so parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static P2vBgmWidgetBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the view that was not found.
        int id;
        missingId: {
            // The order is bottom, cutting, then library. If only bgmLibBottomLayout is missing,
            // the first two lookups succeed and the exception names bgmLibBottomLayout.
            id = R.id.bgmBottomLayout;
            BgmCoordinatorLayout bgmBottomLayout = (BgmCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgmBottomLayout == null) {
                break missingId;
            }

            id = R.id.bgmCuttingBottomLayout;
            BgmCuttingCoordinatorLayout bgmCuttingBottomLayout =
                    (BgmCuttingCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgmCuttingBottomLayout == null) {
                break missingId;
            }

            id = R.id.bgmLibBottomLayout;
            BgmLibCoordinatorLayout bgmLibBottomLayout =
                    (BgmLibCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgmLibBottomLayout == null) {
                break missingId;
            }

            return new P2vBgmWidgetBinding((RelativeLayout) rootView, bgmBottomLayout,
                    bgmCuttingBottomLayout, bgmLibBottomLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
