/*
 * Binds the loading screen's layout: a title bar, a progress bar, three text views and a
 * TextureVideoPlayer, each reachable as a public final field. inflate creates the tree from
 * R.layout.l_cm_meta_universe_loading_activity and delegates to bind. bind finds the six children
 * in a fixed order and throws on the first that is absent. The root FrameLayout doubles as
 * flContentView.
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

public final class LCmMetaUniverseLoadingActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    /**
     * This holds the same instance as rootView, because bind supplies the root for both
     * parameters.
     */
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

    /**
     * The constructor is reachable only through bind, after all six child lookups have succeeded.
     */
    private LCmMetaUniverseLoadingActivityBinding(@NonNull FrameLayout rootView, @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView, @NonNull ProgressBar pbPercent, @NonNull TextView tvDownload, @NonNull TextView tvLoadingDesc, @NonNull TextView tvPercent, @NonNull TextureVideoPlayer tvPlayer) {
        this.rootView = rootView;
        this.cnbTitle = cnbTitle;
        this.flContentView = flContentView;
        this.pbPercent = pbPercent;
        this.tvDownload = tvDownload;
        this.tvLoadingDesc = tvLoadingDesc;
        this.tvPercent = tvPercent;
        this.tvPlayer = tvPlayer;
    }

    @NonNull
    public static LCmMetaUniverseLoadingActivityBinding bind(@NonNull View view) {
        // The lookups run in order: cnbTitle, pbPercent, tvDownload, tvLoadingDesc, tvPercent,
        // tvPlayer. id tracks the current one, so a failure reports the first missing view only.
        int id = R.id.cnbTitle;
        CommonNavigateBar commonNavigateBar = (CommonNavigateBar)ViewBindings.findChildViewById(view, id);
        if (commonNavigateBar != null) {
            // If the layout root is not a FrameLayout, this cast throws ClassCastException once
            // the title bar has been found.
            FrameLayout frameLayout = (FrameLayout)view;
            id = R.id.pbPercent;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.tvDownload;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView1 != null) {
                    id = R.id.tvLoadingDesc;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tvPercent;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.tvPlayer;
                            // The cast requires the view with this ID to be a TextureVideoPlayer
                            // or a subclass.
                            TextureVideoPlayer textureVideoPlayer = (TextureVideoPlayer)ViewBindings.findChildViewById(view, id);
                            if (textureVideoPlayer != null)
                                return new LCmMetaUniverseLoadingActivityBinding(frameLayout, commonNavigateBar, frameLayout, progressBar, textView1, textView2, textView3, textureVideoPlayer);
                        }
                    }
                }
            }
        }
        // If, say, pbPercent is missing, id is R.id.pbPercent here, and the message carries its
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmMetaUniverseLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with no parent and no attaching, so the returned root is detached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LCmMetaUniverseLoadingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the returned View is always the layout
        // root that bind expects.
        View view = inflater.inflate(R.layout.l_cm_meta_universe_loading_activity, parent, false);
        // If parent is null and attachToParent is true, this throws NullPointerException.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
