/*
 * Holds the views of a tab layout rooted in a RelativeLayout: a tab text, a line view and a tip
 * view. Both inflate overloads build the layout and pass it to bind. bind finds the three children
 * in order and casts the root last. The first absent child ends binding with an exception naming
 * it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrViewTabTextviewHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTab;

    /**
     * Typed as plain View, so any widget with this id passes the lookup.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View watchTip;

    private CUsrViewTabTextviewHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTab,
                                           @NonNull View viewLine, @NonNull View watchTip) {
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
    public static CUsrViewTabTextviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrViewTabTextviewHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params. Attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_view_tab_textview_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrViewTabTextviewHomeBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            // This id is written in camel case while the other two use underscores. The lookup
            // must use it exactly as defined in R.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.watch_tip;
            View watchTip = ViewBindings.findChildViewById(rootView, id);
            if (watchTip == null) {
                break missingId;
            }

            // The root is cast here, after every child was found, so a root that is not a
            // RelativeLayout throws ClassCastException only at this point.
            return new CUsrViewTabTextviewHomeBinding((RelativeLayout) rootView, tvTab, viewLine, watchTip);
        }
        // id is whichever lookup broke out. With tv_tab found and viewLine absent, the message
        // names viewLine and watch_tip is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
