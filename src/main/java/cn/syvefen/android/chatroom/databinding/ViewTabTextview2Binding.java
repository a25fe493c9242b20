/*
 * Binds the view_tab_textview_2 tree: a RelativeLayout root holding a tab label, a line view and a
 * RingRedDotView. inflate creates the tree from the layout and passes its root to bind. bind looks
 * up the three children by ID in a fixed order and stops at the first one absent. A binding is
 * only created when all three exist, so its public fields are never null.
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

public final class ViewTabTextview2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View viewLine;

    @NonNull
    public final RingRedDotView watchTip;

    private ViewTabTextview2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvTab,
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
    public static ViewTabTextview2Binding bind(@NonNull View rootView) {
        int id;
        // Labelled block whose break skips the constructor; id keeps the last ID tried, e.g. a
        // missing watch_tip leaves id at R.id.watch_tip for the error message.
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

            // The cast requires the inflated root to be a RelativeLayout; any other root type
            // throws ClassCastException.
            return new ViewTabTextview2Binding((RelativeLayout) rootView, tvTab, viewLine, watchTip
            );
        }
        // getResourceName turns the failing ID into its full resource name so the
        // NullPointerException message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewTabTextview2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabTextview2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, not the parent; addView then
        // attaches it only when requested.
        View root = inflater.inflate(R.layout.view_tab_textview_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
