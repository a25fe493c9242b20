/*
 * Binds the c_ct_dialog_notice_setting_show layout, rooted in a ConstraintLayout, to five typed
 * child fields. An instance comes only from bind, which both inflate methods call after inflating.
 * bind either returns a binding with every field set or throws, naming the first view it could not
 * find.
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

public final class CCtDialogNoticeSettingShowBinding implements ViewBinding {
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

    private CCtDialogNoticeSettingShowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClick, @NonNull ImageView imgBanner, @NonNull ImageView imgClose, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.imgBanner = imgBanner;
        this.imgClose = imgClose;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Looks up btn_click, img_banner, img_close, tv_sub_title and tv_title in that order, stopping
     * at the first miss. id tracks the current lookup. For example, if img_close is absent, the
     * exception names img_close, and the two text views are never searched for.
     */
    @NonNull
    public static CCtDialogNoticeSettingShowBinding bind(@NonNull View view) {
        int id = R.id.btn_click;
        TextView btnClick = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnClick != null) {
            id = R.id.img_banner;
            ImageView imgBanner = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgBanner != null) {
                id = R.id.img_close;
                ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgClose != null) {
                    id = R.id.tv_sub_title;
                    TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvSubTitle != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The passed view becomes the root by cast; a root that is not a
                            // ConstraintLayout throws ClassCastException.
                            return new CCtDialogNoticeSettingShowBinding((ConstraintLayout) view, btnClick, imgBanner, imgClose, tvSubTitle, tvTitle);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent is given, so the view is returned detached.
     */
    @NonNull
    public static CCtDialogNoticeSettingShowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated unattached and only added to viewGroup afterwards, so bind always
     * sees the layout's own root. viewGroup must not be null when attachToParent is true.
     */
    @NonNull
    public static CCtDialogNoticeSettingShowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_notice_setting_show, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
