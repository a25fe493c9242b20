/*
 * Holds typed references to the eight required children of the item_media_type_video layout: two
 * FrameLayouts, an ImageView, a shadow View and four TextViews. Both inflate overloads inflate the
 * layout detached, attach it only when asked, and hand the root to bind. bind searches for each
 * child by ID in declaration order and casts it to its field type. It returns a holder with every
 * final field set, or throws at the first absent child, naming it by resource name.
 */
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

import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.view.SquareFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemMediaTypeVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrowed SquareFrameLayout type; bind casts the root to this
     * class.
     */
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final FrameLayout flBottomShadow;

    @NonNull
    public final FrameLayout flSelectMark;

    @NonNull
    public final ImageView ivPhoto;

    /**
     * Plain View, so the shadow can be any view class without a cast in bind.
     */
    @NonNull
    public final View ivShadow;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvSelectMark;

    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final TextView tvVideoPlay;

    private ItemMediaTypeVideoBinding(@NonNull SquareFrameLayout rootView, @NonNull FrameLayout flBottomShadow,
                                      @NonNull FrameLayout flSelectMark, @NonNull ImageView ivPhoto, @NonNull View ivShadow, @NonNull TextView tvEdit,
                                      @NonNull TextView tvSelectMark, @NonNull TextView tvVideoDuration, @NonNull TextView tvVideoPlay) {
        this.rootView = rootView;
        this.flBottomShadow = flBottomShadow;
        this.flSelectMark = flSelectMark;
        this.ivPhoto = ivPhoto;
        this.ivShadow = ivShadow;
        this.tvEdit = tvEdit;
        this.tvSelectMark = tvSelectMark;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoPlay = tvVideoPlay;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaTypeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent supplies layout parameters only; attaching is done below by addView when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_media_type_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaTypeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is detached and its XML layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTypeVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the eight lookups, so on a break it holds the first ID not
        // found. If tv_edit is absent, for example, the three later lookups are skipped and
        // tv_edit is reported.
        missingId: {
            id = R.id.fl_bottom_shadow;
            FrameLayout flBottomShadow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBottomShadow == null) {
                break missingId;
            }

            id = R.id.fl_select_mark;
            FrameLayout flSelectMark = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSelectMark == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_shadow;
            View ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_select_mark;
            TextView tvSelectMark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMark == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            // Like the other casts, this assumes the layout declares a TextView under this ID;
            // another class throws ClassCastException instead of the missing-view error.
            TextView tvVideoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = R.id.tv_video_play;
            TextView tvVideoPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPlay == null) {
                break missingId;
            }

            // Every lookup succeeded; the root must be a SquareFrameLayout or this cast throws.
            return new ItemMediaTypeVideoBinding((SquareFrameLayout) rootView, flBottomShadow, flSelectMark, ivPhoto, ivShadow, tvEdit, tvSelectMark, tvVideoDuration, tvVideoPlay);
        }
        // Reached only through a break; the resource name makes the NullPointerException message
        // identify the child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
