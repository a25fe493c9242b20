/*
 * Binds the c_ct_dialog_setting_push_msg_show layout, a ConstraintLayout root with two images and
 * three TextViews, into typed public fields. Creation goes inflate, then bind, then the private
 * constructor; bind checks the five IDs in a fixed order and throws a NullPointerException
 * carrying the resource name of the first one not found, so no instance ever holds a null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class CCtDialogSettingPushMsgShowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClick;

    @NonNull
    public final ImageView imgBanner;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogSettingPushMsgShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnClick, @NonNull ImageView imgBanner, @NonNull ImageView imgClose,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.imgBanner = imgBanner;
        this.imgClose = imgClose;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSettingPushMsgShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any container; the caller must place getRoot() into a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSettingPushMsgShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but never attaching here lets the inflater size the root from the parent
        // while keeping the returned view equal to the layout root, which bind needs.
        View root = inflater.inflate(R.layout.c_ct_dialog_setting_push_msg_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSettingPushMsgShowBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // btn_click is checked first, so when every ID is absent the error names btn_click.
            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.img_banner;
            ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgBanner == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // tv_sub_title is checked before tv_title; if only tv_title is missing, all four
            // earlier views are found and then discarded before the throw.
            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtDialogSettingPushMsgShowBinding((ConstraintLayout) rootView, btnClick,
                    imgBanner, imgClose, tvSubTitle, tvTitle);
        }
        // Resources.getResourceName throws NotFoundException instead of returning a name when the
        // integer is not a known resource ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
