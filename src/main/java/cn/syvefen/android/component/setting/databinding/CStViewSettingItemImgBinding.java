/*
 * Binds the c_st_view_setting_item_img layout, a LinearLayout root holding a FrameLayout, three
 * ImageViews and a TextView. inflate creates the tree and calls bind. bind finds the five children
 * in a fixed order, then builds the binding through the private constructor or throws a
 * NullPointerException that names the first id it could not find.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStViewSettingItemImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found through R.id.setting_item_flag, the same constant that CStViewSettingItemBinding looks
     * up, so both item layouts must define a view with that id.
     */
    @NonNull
    public final ImageView settingItemFlag;

    /**
     * Looked up by its own id like the other children; bind does not check that the image views
     * are inside this frame.
     */
    @NonNull
    public final FrameLayout settingItemImgFrame;

    @NonNull
    public final ImageView settingItemImgHead;

    @NonNull
    public final ImageView settingItemImgIcon;

    @NonNull
    public final TextView settingItemImgTitle;

    /**
     * Private, so bind is the only caller, and all five children have been found before it runs.
     */
    private CStViewSettingItemImgBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView settingItemFlag, @NonNull FrameLayout settingItemImgFrame,
            @NonNull ImageView settingItemImgHead, @NonNull ImageView settingItemImgIcon,
            @NonNull TextView settingItemImgTitle) {
        this.rootView = rootView;
        this.settingItemFlag = settingItemFlag;
        this.settingItemImgFrame = settingItemImgFrame;
        this.settingItemImgHead = settingItemImgHead;
        this.settingItemImgIcon = settingItemImgIcon;
        this.settingItemImgTitle = settingItemImgTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStViewSettingItemImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStViewSettingItemImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the return value is the item root, not the parent.
        // When attachToParent is true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.c_st_view_setting_item_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStViewSettingItemImgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookups run in a fixed order and stop at the first null. If
            // setting_item_img_head and setting_item_img_title are both absent, for example, the
            // error names setting_item_img_head.
            id = R.id.setting_item_flag;
            ImageView settingItemFlag = ViewBindings.findChildViewById(rootView, id);
            if (settingItemFlag == null) {
                break missingId;
            }

            id = R.id.setting_item_img_frame;
            FrameLayout settingItemImgFrame = ViewBindings.findChildViewById(rootView, id);
            if (settingItemImgFrame == null) {
                break missingId;
            }

            id = R.id.setting_item_img_head;
            ImageView settingItemImgHead = ViewBindings.findChildViewById(rootView, id);
            if (settingItemImgHead == null) {
                break missingId;
            }

            id = R.id.setting_item_img_icon;
            ImageView settingItemImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingItemImgIcon == null) {
                break missingId;
            }

            id = R.id.setting_item_img_title;
            TextView settingItemImgTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingItemImgTitle == null) {
                break missingId;
            }

            // Casting only after every lookup succeeds means a non-LinearLayout root shows up as a
            // ClassCastException, not as a missing id.
            return new CStViewSettingItemImgBinding((LinearLayout) rootView, settingItemFlag,
                    settingItemImgFrame, settingItemImgHead, settingItemImgIcon,
                    settingItemImgTitle);
        }
        // Reached only through a break. id holds the id whose lookup failed, and getResourceName
        // turns it into readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
