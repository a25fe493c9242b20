/*
 * Binds the em_choose_griditem layout, a FrameLayout root with ten required children of image,
 * text, layout and plain View types, into an object of typed non-null fields. The inflate
 * overloads inflate the layout detached, add it to a parent only on request and pass the root to
 * bind. bind looks up the ten children by id in a fixed order, takes the root itself as
 * wrapLayout, and constructs the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class EmChooseGriditemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView chattingLengthIv;

    @NonNull
    public final TextView chattingSizeIv;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final ImageView imageviewPhoto;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Typed as plain View, so any kind of view under R.id.mask is accepted.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final RelativeLayout timeLayout;

    @NonNull
    public final LinearLayout videoDataArea;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final TextView videoTime;

    /**
     * Same object as the private rootView, because bind assigns both from the root cast to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout wrapLayout;

    /**
     * Private so that instances come only from bind, after all ten lookups and the root cast have
     * succeeded.
     */
    private EmChooseGriditemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView chattingLengthIv, @NonNull TextView chattingSizeIv,
            @NonNull ImageView checkmark, @NonNull ImageView imageviewPhoto,
            @NonNull ImageView ivDelete, @NonNull View mask, @NonNull RelativeLayout timeLayout,
            @NonNull LinearLayout videoDataArea, @NonNull ImageView videoIcon,
            @NonNull TextView videoTime, @NonNull FrameLayout wrapLayout) {
        this.rootView = rootView;
        this.chattingLengthIv = chattingLengthIv;
        this.chattingSizeIv = chattingSizeIv;
        this.checkmark = checkmark;
        this.imageviewPhoto = imageviewPhoto;
        this.ivDelete = ivDelete;
        this.mask = mask;
        this.timeLayout = timeLayout;
        this.videoDataArea = videoDataArea;
        this.videoIcon = videoIcon;
        this.videoTime = videoTime;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmChooseGriditemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmChooseGriditemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout root is returned, with the parent only supplying layout
        // parameters. Attaching happens by addView only when attachToParent is true, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.em_choose_griditem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmChooseGriditemBinding bind(@NonNull View rootView) {

        // Holds the id of the current lookup, so a break reports exactly the view that came back
        // null.
        int id;
        missingId: {
            id = R.id.chatting_length_iv;
            TextView chattingLengthIv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chattingLengthIv == null) {
                break missingId;
            }

            id = R.id.chatting_size_iv;
            TextView chattingSizeIv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chattingSizeIv == null) {
                break missingId;
            }

            id = R.id.checkmark;
            ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            ImageView imageviewPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageviewPhoto == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.mask;
            // This lookup has no cast, so it can fail only by returning null, never by
            // ClassCastException.
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            RelativeLayout timeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.video_data_area;
            LinearLayout videoDataArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoDataArea == null) {
                break missingId;
            }

            id = R.id.video_icon;
            ImageView videoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            id = R.id.video_time;
            TextView videoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTime == null) {
                break missingId;
            }

            // The root is not searched for by id; casting it is enough. A root that is not a
            // FrameLayout throws ClassCastException here, after all ten lookups have passed.
            FrameLayout wrapLayout = (FrameLayout) rootView;

            // Both rootView and wrapLayout receive the same FrameLayout instance.
            return new EmChooseGriditemBinding((FrameLayout) rootView, chattingLengthIv,
                    chattingSizeIv, checkmark, imageviewPhoto, ivDelete, mask, timeLayout,
                    videoDataArea, videoIcon, videoTime, wrapLayout);
        }
        // Example: if the layout lacks video_time, the nine earlier lookups succeed, the tenth
        // returns null, and the exception names the video_time resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
