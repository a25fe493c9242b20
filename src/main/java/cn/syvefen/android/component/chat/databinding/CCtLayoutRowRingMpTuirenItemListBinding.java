/*
 * Binds the views of the c_ct_layout_row_ring_mp_tuiren_item_list layout to typed fields. Both
 * inflate overloads create the tree and pass its root to bind. bind finds twelve children by id
 * and stops at the first missing one with a NullPointerException naming it; otherwise it hands the
 * views and the root to the private constructor. The root doubles as wholePplInfo, so that field
 * and getRoot refer to one ConstraintLayout.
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

import androidx.viewbinding.ViewBindings;

/**
 * 推人列表
 */
public final class CCtLayoutRowRingMpTuirenItemListBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot and also stored as wholePplInfo.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout detailWithoutAvatar;

    @NonNull
    public final TextView finalTagShadow;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final LinearLayout highLightCapsule;

    @NonNull
    public final TextView highLightText;

    /**
     * 推人模式 图片
     */
    @NonNull
    public final LinearLayout imageLine;

    @NonNull
    public final LinearLayout llNameTags;

    /**
     * 状态
     */
    @NonNull
    public final LinearLayout statusCapsule;

    /**
     * 状态 icon
     */
    @NonNull
    public final MateImageView statusIcon;

    /**
     * 状态 文字
     */
    @NonNull
    public final TextView statusText;

    /**
     * 推人模式 人的标签
     */
    @NonNull
    public final LinearLayout tagsLine;

    @NonNull
    public final TextView userName;

    /**
     * Filled with the cast root in bind rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout wholePplInfo;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field holds a view.
     */
    private CCtLayoutRowRingMpTuirenItemListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout detailWithoutAvatar, @NonNull TextView finalTagShadow,
            @NonNull FrameLayout flAvatar, @NonNull LinearLayout highLightCapsule,
            @NonNull TextView highLightText, @NonNull LinearLayout imageLine,
            @NonNull LinearLayout llNameTags, @NonNull LinearLayout statusCapsule,
            @NonNull MateImageView statusIcon, @NonNull TextView statusText,
            @NonNull LinearLayout tagsLine, @NonNull TextView userName,
            @NonNull ConstraintLayout wholePplInfo) {
        this.rootView = rootView;
        this.detailWithoutAvatar = detailWithoutAvatar;
        this.finalTagShadow = finalTagShadow;
        this.flAvatar = flAvatar;
        this.highLightCapsule = highLightCapsule;
        this.highLightText = highLightText;
        this.imageLine = imageLine;
        this.llNameTags = llNameTags;
        this.statusCapsule = statusCapsule;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.tagsLine = tagsLine;
        this.userName = userName;
        this.wholePplInfo = wholePplInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the inflated root. After inflate with attachToParent true, it already belongs to
        // that parent.
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowRingMpTuirenItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // and the tree is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowRingMpTuirenItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. This makes inflate return the layout root
        // for bind, while parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.c_ct_layout_row_ring_mp_tuiren_item_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowRingMpTuirenItemListBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path can report which id was missing.
        int id;
        // Failed lookups break out of this block to the error code below. Only a full set of views
        // reaches the return.
        missingId: {
            id = R.id.detail_without_avatar;
            LinearLayout detailWithoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (detailWithoutAvatar == null) {
                break missingId;
            }

            id = R.id.final_tag_shadow;
            TextView finalTagShadow = ViewBindings.findChildViewById(rootView, id);
            if (finalTagShadow == null) {
                break missingId;
            }

            id = R.id.fl_avatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.high_light_capsule;
            LinearLayout highLightCapsule = ViewBindings.findChildViewById(rootView, id);
            if (highLightCapsule == null) {
                break missingId;
            }

            id = R.id.high_light_text;
            TextView highLightText = ViewBindings.findChildViewById(rootView, id);
            if (highLightText == null) {
                break missingId;
            }

            id = R.id.image_line;
            LinearLayout imageLine = ViewBindings.findChildViewById(rootView, id);
            if (imageLine == null) {
                break missingId;
            }

            id = R.id.ll_name_tags;
            LinearLayout llNameTags = ViewBindings.findChildViewById(rootView, id);
            if (llNameTags == null) {
                break missingId;
            }

            id = R.id.status_capsule;
            LinearLayout statusCapsule = ViewBindings.findChildViewById(rootView, id);
            if (statusCapsule == null) {
                break missingId;
            }

            id = R.id.status_icon;
            // The MateImageView type is checked by the cast on assignment, so a view with this id
            // but of another class throws ClassCastException.
            MateImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tags_line;
            LinearLayout tagsLine = ViewBindings.findChildViewById(rootView, id);
            if (tagsLine == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root itself, cast to ConstraintLayout. A root of any other class throws
            // ClassCastException here, after all twelve ids have been found.
            ConstraintLayout wholePplInfo = (ConstraintLayout) rootView;

            return new CCtLayoutRowRingMpTuirenItemListBinding((ConstraintLayout) rootView,
                    detailWithoutAvatar, finalTagShadow, flAvatar, highLightCapsule, highLightText,
                    imageLine, llNameTags, statusCapsule, statusIcon, statusText, tagsLine, userName,
                    wholePplInfo);
        }
        // id still holds the first absent view, and getResourceName converts it to its
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the entry name, for example id/user_name when that view is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
