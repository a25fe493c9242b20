/*
 * Binds the small call display layout c_ct_1v1_call_small_display. Its root is a LinearLayout, and
 * it exposes six child views that bind finds by id. Both inflate overloads funnel into bind. bind
 * either returns a complete binding or throws NullPointerException naming the first id it could
 * not find. The root is cast to LinearLayout only when the binding is built, after every child has
 * been found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.VideoRelativeLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout R.layout.c_ct_1v1_call_small_display
*/
public final class CCt1v1CallSmallDisplayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MateImageView ivClose;

    @NonNull
    public final MateImageView ivHisAvatar;

    /**
     * A child FrameLayout with the id root. It is a separate view from rootView, which is the
     * layout's outermost LinearLayout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final VideoRelativeLayout videoContainer;

    @NonNull
    public final ConstraintLayout videoMatchConnecting;

    private CCt1v1CallSmallDisplayBinding(@NonNull LinearLayout rootView, @NonNull MateImageView ivClose, @NonNull MateImageView ivHisAvatar, @NonNull FrameLayout root, @NonNull TextView tvStatus, @NonNull VideoRelativeLayout videoContainer, @NonNull ConstraintLayout videoMatchConnecting) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHisAvatar = ivHisAvatar;
        this.root = root;
        this.tvStatus = tvStatus;
        this.videoContainer = videoContainer;
        this.videoMatchConnecting = videoMatchConnecting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run in a fixed order, and the first null ends the search, so the error reports
     * only one missing id even when several are absent.
     */
    @NonNull
    public static CCt1v1CallSmallDisplayBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Set before each lookup, so that after a break it holds the id that failed.
            id = R.id.iv_close;
            MateImageView ivClose = (MateImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_his_avatar;
            MateImageView ivHisAvatar = (MateImageView) ViewBindings.findChildViewById(view, id);
            if (ivHisAvatar == null) {
                break missingId;
            }

            id = R.id.root;
            // Found under the root like the other children; it is not the root itself.
            FrameLayout root = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.video_container;
            VideoRelativeLayout videoContainer = (VideoRelativeLayout) ViewBindings.findChildViewById(view, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_match_connecting;
            ConstraintLayout videoMatchConnecting = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (videoMatchConnecting == null) {
                break missingId;
            }

            // If every child is found but the root is not a LinearLayout, the cast here throws
            // ClassCastException.
            return new CCt1v1CallSmallDisplayBinding((LinearLayout) view, ivClose, ivHisAvatar, root, tvStatus,
                    videoContainer, videoMatchConnecting);
        }
        // Converts the failing id into its resource name, such as one ending in id/tv_status when
        // that view is the first one missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCt1v1CallSmallDisplayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CCt1v1CallSmallDisplayBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCt1v1CallSmallDisplayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The layout is inflated without attaching. Attaching, when requested, is a separate
        // addView call, and bl true with a null viewGroup fails there.
        View view = layoutInflater.inflate(R.layout.c_ct_1v1_call_small_display, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CCt1v1CallSmallDisplayBinding.bind(view);
    }
}
