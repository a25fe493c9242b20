/*
 * Binds the c_usr_pop_user_head layout, a RelativeLayout root holding image, container and text
 * views, and exposes the twelve child views plus the root as final fields. inflate builds the tree
 * and calls bind. bind looks up the children in a fixed order and, only if every lookup succeeds,
 * passes them all to the private constructor. Otherwise it throws a NullPointerException naming
 * the first missing id. rlHead is the root itself, so getRoot and rlHead return the same
 * RelativeLayout.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrPopUserHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llMeta;

    @NonNull
    public final LinearLayout llMetaButtonContainer;

    /**
     * This is the same object as rootView: bind fills it by casting the root, since the root
     * carries this id itself.
     */
    @NonNull
    public final RelativeLayout rlHead;

    /**
     * Declared as FrameLayout even though the name suggests another layout type; bind casts to
     * FrameLayout, so the view under rl_img_head must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout rlImgHead;

    @NonNull
    public final LinearLayout rlUserHead;

    @NonNull
    public final TextView tvGuardian;

    @NonNull
    public final TextView tvMeta;

    @NonNull
    public final TextView tvMetaGuardian;

    @NonNull
    public final TextView tvMetaSetMyGuardian;

    @NonNull
    public final TextView tvSameStyleAvatar;

    @NonNull
    public final TextView tvSetMyGuardian;

    /**
     * The arguments follow the field order, and bind passes them in the same order. Several have
     * the same type (ImageView twice, LinearLayout three times, TextView six times), so swapped
     * arguments would still compile.
     */
    private CUsrPopUserHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
            @NonNull ImageView ivClose, @NonNull LinearLayout llMeta,
            @NonNull LinearLayout llMetaButtonContainer, @NonNull RelativeLayout rlHead,
            @NonNull FrameLayout rlImgHead, @NonNull LinearLayout rlUserHead,
            @NonNull TextView tvGuardian, @NonNull TextView tvMeta, @NonNull TextView tvMetaGuardian,
            @NonNull TextView tvMetaSetMyGuardian, @NonNull TextView tvSameStyleAvatar,
            @NonNull TextView tvSetMyGuardian) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.ivClose = ivClose;
        this.llMeta = llMeta;
        this.llMetaButtonContainer = llMetaButtonContainer;
        this.rlHead = rlHead;
        this.rlImgHead = rlImgHead;
        this.rlUserHead = rlUserHead;
        this.tvGuardian = tvGuardian;
        this.tvMeta = tvMeta;
        this.tvMetaGuardian = tvMetaGuardian;
        this.tvMetaSetMyGuardian = tvMetaSetMyGuardian;
        this.tvSameStyleAvatar = tvSameStyleAvatar;
        this.tvSetMyGuardian = tvSetMyGuardian;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrPopUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopUserHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; addView attaches afterwards and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_pop_user_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopUserHeadBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id before its lookup, so a break leaves the missing view's id in it.
        // Order decides what is reported: with tv_meta and tv_guardian both absent, tv_guardian is
        // named because it is checked earlier.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_meta;
            // Each cast assumes the view under the id has the expected type. A view of another
            // type under ll_meta would throw ClassCastException rather than break to the
            // missing-id path.
            LinearLayout llMeta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMeta == null) {
                break missingId;
            }

            id = R.id.ll_meta_button_container;
            LinearLayout llMetaButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMetaButtonContainer == null) {
                break missingId;
            }

            // findChildViewById only searches the root's children, so the root's own id cannot be
            // found that way; the cast supplies it.
            RelativeLayout rlHead = (RelativeLayout) rootView;

            id = R.id.rl_img_head;
            FrameLayout rlImgHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImgHead == null) {
                break missingId;
            }

            id = R.id.rl_user_head;
            LinearLayout rlUserHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUserHead == null) {
                break missingId;
            }

            id = R.id.tv_guardian;
            TextView tvGuardian = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuardian == null) {
                break missingId;
            }

            id = R.id.tv_meta;
            TextView tvMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMeta == null) {
                break missingId;
            }

            id = R.id.tv_meta_guardian;
            TextView tvMetaGuardian = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMetaGuardian == null) {
                break missingId;
            }

            id = R.id.tv_meta_set_my_guardian;
            TextView tvMetaSetMyGuardian = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMetaSetMyGuardian == null) {
                break missingId;
            }

            id = R.id.tv_same_style_avatar;
            TextView tvSameStyleAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSameStyleAvatar == null) {
                break missingId;
            }

            id = R.id.tv_set_my_guardian;
            TextView tvSetMyGuardian = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetMyGuardian == null) {
                break missingId;
            }

            // This runs only after all twelve lookups succeed. A root that is not a RelativeLayout
            // throws ClassCastException in this cast.
            return new CUsrPopUserHeadBinding((RelativeLayout) rootView, imgHead, ivClose, llMeta,
                    llMetaButtonContainer, rlHead, rlImgHead, rlUserHead, tvGuardian, tvMeta,
                    tvMetaGuardian, tvMetaSetMyGuardian, tvSameStyleAvatar, tvSetMyGuardian);
        }
        // Converts the id left by the break into its resource name, for example one ending in
        // id/tv_set_my_guardian, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
