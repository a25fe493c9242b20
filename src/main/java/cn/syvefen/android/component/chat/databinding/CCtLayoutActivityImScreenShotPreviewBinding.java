/*
 * Binds the screenshot preview layout c_ct_layout_activity_im_screen_shot_preview. It holds a
 * TitleBar, a ConstraintLayout menu, an ImageButton, an ImageView for the content, an edit
 * TextView and a ZoomLayout, all under a LinearLayout root. Both inflate overloads hand the
 * inflated root to bind. Bind looks up the six children by id in a fixed order and builds the
 * binding only when every one is present; otherwise it throws an error naming the first missing
 * id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.TitleBar;
import cn.syvefen.android.component.chat.R;

import com.otaliastudios.zoom.ZoomLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutActivityImScreenShotPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout clMenu;
    /**
     * The long field name mirrors its resource id, component_middle_platform_tb_title_bar.
     */
    @NonNull
    public final TitleBar componentMiddlePlatformTbTitleBar;
    @NonNull
    public final ImageButton ibComplete;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final TextView tvEdit;
    /**
     * ZoomLayout comes from the com.otaliastudios.zoom library, and bind requires it like every
     * other child.
     */
    @NonNull
    public final ZoomLayout zlImg;

    /**
     * Private: instances come only from bind, after all six lookups have returned non-null views.
     */
    private CCtLayoutActivityImScreenShotPreviewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clMenu, @NonNull TitleBar componentMiddlePlatformTbTitleBar, @NonNull ImageButton ibComplete, @NonNull ImageView ivContent, @NonNull TextView tvEdit, @NonNull ZoomLayout zlImg) {
        this.rootView = rootView;
        this.clMenu = clMenu;
        this.componentMiddlePlatformTbTitleBar = componentMiddlePlatformTbTitleBar;
        this.ibComplete = ibComplete;
        this.ivContent = ivContent;
        this.tvEdit = tvEdit;
        this.zlImg = zlImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutActivityImScreenShotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutActivityImScreenShotPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The root is added to parent afterwards, and only if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_activity_im_screen_shot_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutActivityImScreenShotPreviewBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error below.
        int id;
        // The six lookups run from cl_menu to zl_img. For example, if ib_complete and zl_img are
        // both missing, the loop breaks at ib_complete, and the error names that id.
        missingId: {
            id = R.id.cl_menu;
            ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = R.id.component_middle_platform_tb_title_bar;
            TitleBar componentMiddlePlatformTbTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (componentMiddlePlatformTbTitleBar == null) {
                break missingId;
            }

            id = R.id.ib_complete;
            ImageButton ibComplete = ViewBindings.findChildViewById(rootView, id);
            if (ibComplete == null) {
                break missingId;
            }

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.zl_img;
            ZoomLayout zlImg = ViewBindings.findChildViewById(rootView, id);
            if (zlImg == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after every child is found, so a wrong root
            // type throws a ClassCastException rather than the missing-view error.
            return new CCtLayoutActivityImScreenShotPreviewBinding((LinearLayout) rootView, clMenu,
                    componentMiddlePlatformTbTitleBar, ibComplete, ivContent, tvEdit, zlImg);
        }
        // Converts the failed id into its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
