/*
 * Binds the act_new_year_loading layout: a FrameLayout root with a navigation bar, a ProgressBar,
 * three TextViews and a TextureVideoPlayer. Both inflate overloads inflate the layout without
 * attaching, add it to the parent only on request, and pass the root to bind. bind looks up each
 * required child by id and either returns a binding or throws, naming the missing one.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import androidx.viewbinding.ViewBindings;

public final class ActNewYearLoadingBinding implements ViewBinding {
    /**
     * Returned by getRoot; flContentView points to the same FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    @NonNull
    public final FrameLayout flContentView;

    @NonNull
    public final ProgressBar pbPercent;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvLoadingDesc;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextureVideoPlayer tvPlayer;

    private ActNewYearLoadingBinding(@NonNull FrameLayout rootView,
            @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView,
            @NonNull ProgressBar pbPercent, @NonNull TextView tvDownload,
            @NonNull TextView tvLoadingDesc, @NonNull TextView tvPercent,
            @NonNull TextureVideoPlayer tvPlayer) {
        this.rootView = rootView;
        this.cnbTitle = cnbTitle;
        this.flContentView = flContentView;
        this.pbPercent = pbPercent;
        this.tvDownload = tvDownload;
        this.tvLoadingDesc = tvLoadingDesc;
        this.tvPercent = tvPercent;
        this.tvPlayer = tvPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNewYearLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNewYearLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; parent, if given, only
        // supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_new_year_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNewYearLoadingBinding bind(@NonNull View rootView) {
        int id;
        // The break exits with id still holding the last id tried. For example, if pbPercent and
        // tvDownload are found but tvLoadingDesc is not, id is R.id.tvLoadingDesc and neither
        // tvPercent nor tvPlayer is looked up.
        missingId: {
            id = R.id.cnbTitle;
            CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            // flContentView is the root cast, not a lookup; a root that is not a FrameLayout
            // throws ClassCastException here once cnbTitle has been found.
            FrameLayout flContentView = (FrameLayout) rootView;

            id = R.id.pbPercent;
            ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvLoadingDesc;
            TextView tvLoadingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingDesc == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tvPlayer;
            // TextureVideoPlayer is looked up like any other view; a match of another type fails
            // the unchecked cast with ClassCastException.
            TextureVideoPlayer tvPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayer == null) {
                break missingId;
            }

            // Built only when all six lookups succeeded; the root is passed as both rootView and
            // flContentView.
            return new ActNewYearLoadingBinding((FrameLayout) rootView, cnbTitle, flContentView,
                    pbPercent, tvDownload, tvLoadingDesc, tvPercent, tvPlayer);
        }
        // Reached only through a break; the numeric id becomes a resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
