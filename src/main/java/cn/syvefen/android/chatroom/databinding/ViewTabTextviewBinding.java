/*
 * Binds the view_tab_textview tree: a RelativeLayout root with a tab label, a line view and a
 * RingRedDotView, found by the same IDs as the second tab layout. inflate builds the tree and
 * hands its root to bind. bind resolves the three children in order and fails fast on the first
 * one absent. Instances exist only with all three present.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class ViewTabTextviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View viewLine;

    @NonNull
    public final RingRedDotView watchTip;

    private ViewTabTextviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTab,
            @NonNull View viewLine, @NonNull RingRedDotView watchTip) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
        this.watchTip = watchTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabTextviewBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before searching, so after a break id names the first
        // child that was not found. Later lookups are then skipped.
        missingId: {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.watch_tip;
            RingRedDotView watchTip = ViewBindings.findChildViewById(rootView, id);
            if (watchTip == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a RelativeLayout
            // throws ClassCastException here.
            return new ViewTabTextviewBinding((RelativeLayout) rootView, tvTab, viewLine, watchTip);
        }
        // The failing ID is resolved to its resource name so the thrown message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; the optional addView
        // attaches it afterwards, and bind always searches from the root.
        View root = inflater.inflate(R.layout.view_tab_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
