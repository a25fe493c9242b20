/*
 * Binds the p2v_loading_layout layout, a LinearLayout with a CircleProgressView and a TextView,
 * and exposes both through final fields. The inflate overloads create the tree and pass its root
 * to bind. bind resolves the two children by id in order and throws on the first one absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.CircleProgressView;

import androidx.viewbinding.ViewBindings;

public final class P2vLoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is looked up under R.id.circle_progress_view, and tvLoadingTxt under
     * R.id.tv_loading_txt. The field names drop the underscores of their ids.
     */
    @NonNull
    public final CircleProgressView circleProgressView;
    
    @NonNull
    public final TextView tvLoadingTxt;

    private P2vLoadingLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CircleProgressView circleProgressView, @NonNull TextView tvLoadingTxt) {
        this.rootView = rootView;
        this.circleProgressView = circleProgressView;
        this.tvLoadingTxt = tvLoadingTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static P2vLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static P2vLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view stays this layout's root. Attaching, if asked
        // for, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.p2v_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static P2vLoadingLayoutBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the view that was not found.
        int id;
        missingId: {
            // If circle_progress_view is missing, the break leaves id at that value and
            // tv_loading_txt is never searched.
            id = R.id.circle_progress_view;
            CircleProgressView circleProgressView = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
            if (circleProgressView == null) {
                break missingId;
            }

            id = R.id.tv_loading_txt;
            TextView tvLoadingTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTxt == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups. A root of another type
            // throws ClassCastException here.
            return new P2vLoadingLayoutBinding((LinearLayout) rootView, circleProgressView,
                    tvLoadingTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
