/*
 * Binds a layout with a RelativeLayout root and nine public views: eight found by ID, plus the
 * root itself exposed again as rlContainer. Calls flow from inflate to bind to the private
 * constructor. bind checks img_head, ll_title, rl_content, rl_img_head, tv_autograph,
 * tv_autograph_hint, tv_hint and tv_operate_btn in that order, casts each, and throws on the first
 * one not found. The returned object holds only final references, so later changes to the tree do
 * not change which views it points to.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutActivityUserHelpKneadFaceMsgDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Always the same object as the root from getRoot, not a child found by ID.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlImgHead;

    @NonNull
    public final TextView tvAutograph;

    @NonNull
    public final TextView tvAutographHint;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvOperateBtn;

    /**
     * Only stores references; bind has already checked every argument for null.
     */
    private CUsrLayoutActivityUserHelpKneadFaceMsgDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgHead, @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlImgHead, @NonNull TextView tvAutograph,
            @NonNull TextView tvAutographHint, @NonNull TextView tvHint, @NonNull TextView tvOperateBtn) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.llTitle = llTitle;
        this.rlContainer = rlContainer;
        this.rlContent = rlContent;
        this.rlImgHead = rlImgHead;
        this.tvAutograph = tvAutograph;
        this.tvAutographHint = tvAutographHint;
        this.tvHint = tvHint;
        this.tvOperateBtn = tvOperateBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutActivityUserHelpKneadFaceMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutActivityUserHelpKneadFaceMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's own root view; when attachToParent is true,
        // parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.c_usr_layout_activity_user_help_knead_face_msg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutActivityUserHelpKneadFaceMsgDetailBinding bind(@NonNull View rootView) {
        int id;
        // A break at any lookup skips the return, and id keeps that lookup's value. For example,
        // if img_head and ll_title succeed but rl_content is missing, the exception names
        // rl_content.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            // The root is reused rather than searched for. This step leaves id at ll_title but
            // cannot break, so it never affects the error message.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.rl_content;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_img_head;
            RelativeLayout rlImgHead = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImgHead == null) {
                break missingId;
            }

            id = R.id.tv_autograph;
            TextView tvAutograph = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutograph == null) {
                break missingId;
            }

            id = R.id.tv_autograph_hint;
            TextView tvAutographHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutographHint == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_operate_btn;
            TextView tvOperateBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOperateBtn == null) {
                break missingId;
            }

            // If rootView is not a RelativeLayout, the rlContainer cast above has already thrown
            // ClassCastException before this line.
            return new CUsrLayoutActivityUserHelpKneadFaceMsgDetailBinding((RelativeLayout) rootView, imgHead,
                    llTitle, rlContainer, rlContent, rlImgHead, tvAutograph, tvAutographHint, tvHint, tvOperateBtn);
        }
        // Converts the numeric ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
