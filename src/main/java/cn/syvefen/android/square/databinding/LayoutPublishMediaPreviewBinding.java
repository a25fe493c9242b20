/*
 * Binds layout_publish_media_preview to eleven typed child-view fields plus its RelativeLayout
 * root. The inflate overloads create the tree, attach it to a parent if asked, and delegate to
 * bind. bind resolves each id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first absent id. Every lookup is cast to the field's declared
 * type, so a view whose class does not match its field throws ClassCastException instead. The
 * binding keeps no state beyond these references.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.widget.view.RoundCornerImageView;

import androidx.viewbinding.ViewBindings;

public final class LayoutPublishMediaPreviewBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot and cast to RelativeLayout in bind only after all child
     * lookups have succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout checkmarkLayout;
    @NonNull
    public final FrameLayout flEdit;
    @NonNull
    public final FrameLayout flPbVideo;
    @NonNull
    public final FrameLayout flShaddow;
    @NonNull
    public final TextView gifMark;
    /**
     * Typed as the library's RoundCornerImageView, so the element with id imageview_photo must be
     * that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final RoundCornerImageView imageviewPhoto;
    @NonNull
    public final ImageView ivMask;
    @NonNull
    public final ImageView mediaDelete;
    @NonNull
    public final TextView videoDuration;
    @NonNull
    public final TextView videoMark;
    @NonNull
    public final FrameLayout wrapLayout;

    /**
     * Stores the references exactly as given without checks. Only bind calls it, and bind has
     * already confirmed that each argument is non-null.
     */
    private LayoutPublishMediaPreviewBinding(@NonNull RelativeLayout rootView,
                                             @NonNull RelativeLayout checkmarkLayout, @NonNull FrameLayout flEdit, @NonNull FrameLayout flPbVideo,
                                             @NonNull FrameLayout flShaddow, @NonNull TextView gifMark, @NonNull RoundCornerImageView imageviewPhoto,
                                             @NonNull ImageView ivMask, @NonNull ImageView mediaDelete, @NonNull TextView videoDuration,
                                             @NonNull TextView videoMark, @NonNull FrameLayout wrapLayout) {
        this.rootView = rootView;
        this.checkmarkLayout = checkmarkLayout;
        this.flEdit = flEdit;
        this.flPbVideo = flPbVideo;
        this.flShaddow = flShaddow;
        this.gifMark = gifMark;
        this.imageviewPhoto = imageviewPhoto;
        this.ivMask = ivMask;
        this.mediaDelete = mediaDelete;
        this.videoDuration = videoDuration;
        this.videoMark = videoMark;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for the root's layout params; attaching is done separately
        // below. A true attachToParent therefore requires a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_publish_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishMediaPreviewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block past the return, leaving id on the view
        // that was missing. For example, if fl_shaddow is absent, the lookups for checkmarkLayout,
        // fl_edit and fl_pb_video succeed, id stays R.id.fl_shaddow, and gif_mark and the later
        // views are never searched.
        missingId:
        {
            id = R.id.checkmarkLayout;
            RelativeLayout checkmarkLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (checkmarkLayout == null) {
                break missingId;
            }

            id = R.id.fl_edit;
            FrameLayout flEdit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flEdit == null) {
                break missingId;
            }

            id = R.id.fl_pb_video;
            FrameLayout flPbVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPbVideo == null) {
                break missingId;
            }

            id = R.id.fl_shaddow;
            FrameLayout flShaddow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flShaddow == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            RoundCornerImageView imageviewPhoto = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageviewPhoto == null) {
                break missingId;
            }

            id = R.id.iv_mask;
            ImageView ivMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.media_delete;
            ImageView mediaDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mediaDelete == null) {
                break missingId;
            }

            id = R.id.video_duration;
            TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoDuration == null) {
                break missingId;
            }

            id = R.id.video_mark;
            TextView videoMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoMark == null) {
                break missingId;
            }

            id = R.id.wrap_layout;
            FrameLayout wrapLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (wrapLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. A root that is not a
            // RelativeLayout still fails here, but with ClassCastException rather than the
            // missing-id error.
            return new LayoutPublishMediaPreviewBinding((RelativeLayout) rootView, checkmarkLayout, flEdit,
                    flPbVideo, flShaddow, gifMark, imageviewPhoto, ivMask, mediaDelete, videoDuration,
                    videoMark, wrapLayout);
        }
        // id is the first id whose lookup failed; getResourceName turns it into its readable
        // resource name, in package:type/entry form, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
