/*
 * Gives typed access to the views of the item_publish_photo_layout. inflate builds the tree and
 * bind looks up sixteen required children by id before wrapping them, together with the root, in a
 * holder whose fields never change. The root is a SquareFrameLayout stored twice: as the private
 * rootView that getRoot returns and as the public wrapLayout. Both refer to the same object, so a
 * change made through one shows in the other. A missing child ends bind with a
 * NullPointerException naming the first absent id, and a root of another type fails the cast with
 * ClassCastException.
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

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.SquareFrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemPublishPhotoLayoutBinding implements ViewBinding {
    /**
     * The same object as wrapLayout; it is kept private and returned typed as SquareFrameLayout by
     * getRoot.
     */
    @NonNull
    private final SquareFrameLayout rootView;
    @NonNull
    public final RelativeLayout cdCustomeExpression;
    @NonNull
    public final RelativeLayout cdTuyaExpression;
    @NonNull
    public final TextView checkmark;
    @NonNull
    public final RelativeLayout checkmarkLayout;
    @NonNull
    public final FrameLayout flEdit;
    @NonNull
    public final FrameLayout flShaddow;
    @NonNull
    public final TextView gifMark;
    @NonNull
    public final RoundImageView imageviewPhoto;
    @NonNull
    public final LottieAnimationView ivCustomExpression;
    @NonNull
    public final ImageView ivNew;
    @NonNull
    public final LottieAnimationView ivTuyaExpression;
    @NonNull
    public final ImageView lotCamera;
    @NonNull
    public final RelativeLayout rlCamera;
    @NonNull
    public final RoundImageView selectedShadow;
    @NonNull
    public final TextView videoMark;
    @NonNull
    public final TextView videoPlayMark;
    /**
     * Not a separate child: bind fills this by casting rootView, so it has no lookup of its own
     * and can never trigger the missing-view error.
     */
    @NonNull
    public final SquareFrameLayout wrapLayout;

    /**
     * Private; bind passes the same instance for rootView and wrapLayout.
     */
    private ItemPublishPhotoLayoutBinding(@NonNull SquareFrameLayout rootView,
                                          @NonNull RelativeLayout cdCustomeExpression, @NonNull RelativeLayout cdTuyaExpression,
                                          @NonNull TextView checkmark, @NonNull RelativeLayout checkmarkLayout, @NonNull FrameLayout flEdit,
                                          @NonNull FrameLayout flShaddow, @NonNull TextView gifMark,
                                          @NonNull RoundImageView imageviewPhoto,
                                          @NonNull LottieAnimationView ivCustomExpression, @NonNull ImageView ivNew,
                                          @NonNull LottieAnimationView ivTuyaExpression, @NonNull ImageView lotCamera,
                                          @NonNull RelativeLayout rlCamera, @NonNull RoundImageView selectedShadow,
                                          @NonNull TextView videoMark, @NonNull TextView videoPlayMark,
                                          @NonNull SquareFrameLayout wrapLayout) {
        this.rootView = rootView;
        this.cdCustomeExpression = cdCustomeExpression;
        this.cdTuyaExpression = cdTuyaExpression;
        this.checkmark = checkmark;
        this.checkmarkLayout = checkmarkLayout;
        this.flEdit = flEdit;
        this.flShaddow = flShaddow;
        this.gifMark = gifMark;
        this.imageviewPhoto = imageviewPhoto;
        this.ivCustomExpression = ivCustomExpression;
        this.ivNew = ivNew;
        this.ivTuyaExpression = ivTuyaExpression;
        this.lotCamera = lotCamera;
        this.rlCamera = rlCamera;
        this.selectedShadow = selectedShadow;
        this.videoMark = videoMark;
        this.videoPlayMark = videoPlayMark;
        this.wrapLayout = wrapLayout;
    }

    /**
     * Returns the SquareFrameLayout type, so callers can use that class's own methods on the root
     * without casting.
     */
    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's container layout params are not applied; the
     * three-argument form is the one to use inside a list or grid.
     */
    @NonNull
    public static ItemPublishPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPublishPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params; the manual addView that follows needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_publish_photo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called on any tree that has these ids and a SquareFrameLayout root, for example a
     * view that inflate did not create.
     */
    @NonNull
    public static ItemPublishPhotoLayoutBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // Lookups follow field order. If checkmark and gif_mark are both absent, the error names
        // checkmark, because the break there skips every later lookup.
        missingId: {
            id = R.id.cd_custome_expression;
            RelativeLayout cdCustomeExpression = ViewBindings.findChildViewById(rootView, id);
            if (cdCustomeExpression == null) {
                break missingId;
            }

            id = R.id.cd_tuya_expression;
            RelativeLayout cdTuyaExpression = ViewBindings.findChildViewById(rootView, id);
            if (cdTuyaExpression == null) {
                break missingId;
            }

            id = R.id.checkmark;
            TextView checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.checkmarkLayout;
            RelativeLayout checkmarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkLayout == null) {
                break missingId;
            }

            id = R.id.fl_edit;
            FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
            if (flEdit == null) {
                break missingId;
            }

            id = R.id.fl_shaddow;
            FrameLayout flShaddow = ViewBindings.findChildViewById(rootView, id);
            if (flShaddow == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            RoundImageView imageviewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageviewPhoto == null) {
                break missingId;
            }

            id = R.id.iv_custom_expression;
            // ivCustomExpression and ivTuyaExpression must be LottieAnimationView instances in the
            // layout, since they are returned under that type.
            LottieAnimationView ivCustomExpression = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomExpression == null) {
                break missingId;
            }

            id = R.id.iv_new;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.iv_tuya_expression;
            LottieAnimationView ivTuyaExpression = ViewBindings.findChildViewById(rootView, id);
            if (ivTuyaExpression == null) {
                break missingId;
            }

            id = R.id.lot_camera;
            ImageView lotCamera = ViewBindings.findChildViewById(rootView, id);
            if (lotCamera == null) {
                break missingId;
            }

            id = R.id.rlCamera;
            RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
            if (rlCamera == null) {
                break missingId;
            }

            id = R.id.selected_shadow;
            RoundImageView selectedShadow = ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            id = R.id.videoMark;
            TextView videoMark = ViewBindings.findChildViewById(rootView, id);
            if (videoMark == null) {
                break missingId;
            }

            id = R.id.video_play_mark;
            TextView videoPlayMark = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayMark == null) {
                break missingId;
            }

            // The root fills wrapLayout through a cast rather than a lookup; a root of another
            // type throws ClassCastException here, after every child lookup has passed.
            SquareFrameLayout wrapLayout = (SquareFrameLayout) rootView;

            // By this point all sixteen lookups have returned non-null views, so the constructor's
            // non-null promise holds for every field.
            return new ItemPublishPhotoLayoutBinding((SquareFrameLayout) rootView, cdCustomeExpression,
                    cdTuyaExpression, checkmark, checkmarkLayout, flEdit, flShaddow, gifMark,
                    imageviewPhoto, ivCustomExpression, ivNew, ivTuyaExpression, lotCamera, rlCamera,
                    selectedShadow, videoMark, videoPlayMark, wrapLayout);
        }
        // id is still the last value assigned before the break, so the resource name matches the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller never holds a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
