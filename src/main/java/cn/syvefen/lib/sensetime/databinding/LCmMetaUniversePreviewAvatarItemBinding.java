/*
 * Binds the avatar list item layout: a FrameLayout root holding two ImageViews, a
 * LottieAnimationView and a MateImageView, each exposed as a public final field. inflate creates
 * the item from R.layout.l_cm_meta_universe_preview_avatar_item and passes it to bind. bind finds
 * the four children by ID and builds the instance only when all are present. Unlike the screen
 * bindings, the root is not exposed as a separate content field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniversePreviewAvatarItemBinding implements ViewBinding {
    /**
     * The root is kept private and reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final LottieAnimationView lavPercent;

    @NonNull
    public final MateImageView mivAvatar;

    /**
     * Only bind calls this, after every child lookup has succeeded.
     */
    private LCmMetaUniversePreviewAvatarItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDownload, @NonNull ImageView ivSelected, @NonNull LottieAnimationView lavPercent, @NonNull MateImageView mivAvatar) {
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivSelected = ivSelected;
        this.lavPercent = lavPercent;
        this.mivAvatar = mivAvatar;
    }

    @NonNull
    public static LCmMetaUniversePreviewAvatarItemBinding bind(@NonNull View view) {
        // The order is ivDownload, ivSelected, lavPercent, mivAvatar. id always holds the ID
        // currently being looked up, so the exception below names the first one missing.
        int id = R.id.ivDownload;
        ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView1 != null) {
            id = R.id.ivSelected;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.lavPercent;
                LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView != null) {
                    id = R.id.mivAvatar;
                    // The cast requires the view with this ID to be a MateImageView or a subclass.
                    MateImageView mateImageView = (MateImageView)ViewBindings.findChildViewById(view, id);
                    if (mateImageView != null)
                        return new LCmMetaUniversePreviewAvatarItemBinding((FrameLayout)view, imageView1, imageView2, lottieAnimationView, mateImageView);
                }
            }
        }
        // This is reached only if a lookup returned null. For instance, a missing lavPercent
        // leaves id at R.id.lavPercent, and its resource name goes into the message. The root is
        // cast to FrameLayout only on success.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmMetaUniversePreviewAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item gets no container layout params and stays detached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LCmMetaUniversePreviewAvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends layout params without attaching, so the item root is returned
        // for bind.
        View view = inflater.inflate(R.layout.l_cm_meta_universe_preview_avatar_item, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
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
