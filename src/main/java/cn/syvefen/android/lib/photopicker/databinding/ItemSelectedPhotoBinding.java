package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

/**
 * {@link R.layout item_selected_photo} Binding
 */

public final class ItemSelectedPhotoBinding implements ViewBinding {

    /**
     * The root stays private and is reached only through getRoot. Its type is the FrameLayout that
     * bind requires at the top of the layout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * {@link R.id#media_type media_type}
     */
    @NonNull
    public final ImageView mediaType;

    /**
     * {@link R.id#select_bg select_bg}
     */
    @NonNull
    public final View selectBg;

    /**
     * {@link R.id#select_pic select_pic}
     */
    @NonNull
    public final RoundImageView selectPic;

    /**
     * {@link R.id#video_duration video_duration}
     */
    @NonNull
    public final TextView videoDuration;

    /**
     * Private, so instances come only from bind, and only after every child view below has been
     * found.
     */
    private ItemSelectedPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView mediaType, @NonNull View selectBg, @NonNull RoundImageView selectPic, @NonNull TextView videoDuration) {
        this.rootView = rootView;
        this.mediaType = mediaType;
        this.selectBg = selectBg;
        this.selectPic = selectPic;
        this.videoDuration = videoDuration;
    }

    /**
     * Get the root view of {@link ItemSelectedPhotoBinding}.
     *
     * @return The rool view of type {@link FrameLayout} .
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Create an instance of {@link ItemSelectedPhotoBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @return The newly instance of {@link ItemSelectedPhotoBinding} which refers to inflated view.
     */
    @NonNull
    public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout params from, so the root's
        // own layout_* attributes are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * Create an instance of {@link ItemSelectedPhotoBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @param  parent If parent is not null, it will be the parent entry of inflated view
     * @param  attachToParent Whether the inflated view should be attached to the root parent.
     * @return The newly instance of {@link ItemSelectedPhotoBinding} which refers to inflated view.
     */
    @NonNull
    public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root rather than the parent,
        // while the parent still supplies layout params. Attaching is then done by hand. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_selected_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Create an instance of {@link ItemSelectedPhotoBinding}
     *
     * @param  rootView  The root view used to bind view.
     * @return The newly instance of {@link ItemSelectedPhotoBinding} which refers to rootView.
     */
    @NonNull
    public static ItemSelectedPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null result. id still holds that view's
        // id when the block is left, so the exception names exactly that view.
        missingId: {
            id = R.id.media_type;
            ImageView mediaType = ViewBindings.findChildViewById(rootView, id);
            if (mediaType == null) {
                break missingId;
            }

            id = R.id.select_bg;
            View selectBg = ViewBindings.findChildViewById(rootView, id);
            if (selectBg == null) {
                break missingId;
            }

            id = R.id.select_pic;
            RoundImageView selectPic = ViewBindings.findChildViewById(rootView, id);
            if (selectPic == null) {
                break missingId;
            }

            id = R.id.video_duration;
            TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
            if (videoDuration == null) {
                break missingId;
            }

            // The cast runs only after all four children are found. A root that is not a
            // FrameLayout fails here with ClassCastException.
            return new ItemSelectedPhotoBinding((FrameLayout) rootView, mediaType, selectBg, selectPic, videoDuration);
        }
        // Resolved to the full resource name, e.g. one ending in id/select_pic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
