/*
 * Binds the p2v_control_widget layout, a FrameLayout root holding a CompressLoadingView inside a
 * loading frame, a close ImageView, a music row with name text, delete icon, line view and Lottie
 * icon, and a completion text. Ten public view fields exist, and bind fills nine of them by id
 * lookups, in a fixed order, throwing on the first absent view. The inflate overloads only create
 * the tree and hand its root to bind. Field names are camel-cased forms of ids, but some ids such
 * as fl_loading and tv_music_name keep underscores in R.id while others such as musicDelete do
 * not.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.widget.CompressLoadingView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class P2vControlWidgetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CompressLoadingView compressLoading;
    
    /**
     * This field refers to the same object as the root and is set from rootView in bind rather
     * than by an id lookup. Changes made through flControlLayer therefore apply to the whole
     * layout.
     */
    @NonNull
    public final FrameLayout flControlLayer;
    
    @NonNull
    public final FrameLayout flLoading;
    
    @NonNull
    public final ImageView ivP2vClose;
    
    @NonNull
    public final LinearLayout llChooseMusic;
    
    @NonNull
    public final ImageView musicDelete;
    
    /**
     * This field is typed only as View, so bind applies no cast and any view class under this id
     * is accepted.
     */
    @NonNull
    public final View musicLine;
    
    @NonNull
    public final LottieAnimationView musicSignIcon;
    
    @NonNull
    public final TextView tvMusicName;
    
    @NonNull
    public final TextView tvP2VComplete;

    /**
     * The constructor is private, so instances come only from bind, which passes it non-null
     * arguments.
     */
    private P2vControlWidgetBinding(@NonNull FrameLayout rootView,
            @NonNull CompressLoadingView compressLoading,
            @NonNull FrameLayout flControlLayer,
            @NonNull FrameLayout flLoading,
            @NonNull ImageView ivP2vClose,
            @NonNull LinearLayout llChooseMusic,
            @NonNull ImageView musicDelete,
            @NonNull View musicLine,
            @NonNull LottieAnimationView musicSignIcon,
            @NonNull TextView tvMusicName,
            @NonNull TextView tvP2VComplete) {
        this.rootView = rootView;
        this.compressLoading = compressLoading;
        this.flControlLayer = flControlLayer;
        this.flLoading = flLoading;
        this.ivP2vClose = ivP2vClose;
        this.llChooseMusic = llChooseMusic;
        this.musicDelete = musicDelete;
        this.musicLine = musicLine;
        this.musicSignIcon = musicSignIcon;
        this.tvMusicName = tvMusicName;
        this.tvP2VComplete = tvP2VComplete;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static P2vControlWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static P2vControlWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives this layout's root. If a parent
        // is given, it only shapes the layout params until the addView below, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.p2v_control_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static P2vControlWidgetBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the view that was not found.
        // The root itself serves as the control layer.
        int id;
        missingId: {
            // A layout without both musicDelete and tv_music_name fails naming musicDelete,
            // because the break skips every later search.
            id = R.id.compress_loading;
            CompressLoadingView compressLoading = (CompressLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (compressLoading == null) {
                break missingId;
            }

            id = R.id.fl_loading;
            FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.iv_p2v_close;
            ImageView ivP2vClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivP2vClose == null) {
                break missingId;
            }

            id = R.id.ll_choose_music;
            LinearLayout llChooseMusic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChooseMusic == null) {
                break missingId;
            }

            id = R.id.musicDelete;
            ImageView musicDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (musicDelete == null) {
                break missingId;
            }

            id = R.id.musicLine;
            View musicLine = ViewBindings.findChildViewById(rootView, id);
            if (musicLine == null) {
                break missingId;
            }

            id = R.id.musicSignIcon;
            LottieAnimationView musicSignIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (musicSignIcon == null) {
                break missingId;
            }

            id = R.id.tv_music_name;
            TextView tvMusicName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMusicName == null) {
                break missingId;
            }

            id = R.id.tvP2VComplete;
            TextView tvP2VComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvP2VComplete == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout twice, once for the root and once for
            // flControlLayer. A root of another type throws ClassCastException here, after all
            // nine lookups have succeeded.
            return new P2vControlWidgetBinding((FrameLayout) rootView, compressLoading,
                    (FrameLayout) rootView, flLoading, ivP2vClose, llChooseMusic, musicDelete,
                    musicLine, musicSignIcon, tvMusicName, tvP2VComplete);
        }
        // For example, a missing fl_loading produces a message ending in id/fl_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
