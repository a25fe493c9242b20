/*
 * Binds the c_ct_view_group_setting_with_sub_item layout, a ConstraintLayout root containing a
 * LinearLayout ll_one, title, value and content text views, and a flag image. inflate creates the
 * tree, attaches it only on request and hands the root to bind. bind looks up all five children by
 * id in a fixed order. No field aliases the root, unlike the plain setting item, so getRoot is the
 * only way to reach it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewGroupSettingWithSubItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found by id below the root, so it is a descendant and never the root itself.
     */
    @NonNull
    public final LinearLayout llOne;
    @NonNull
    public final TextView settingItemContent;
    @NonNull
    public final ImageView settingItemFlag;
    @NonNull
    public final TextView settingItemTitle;
    @NonNull
    public final TextView settingItemValue;

    private CCtViewGroupSettingWithSubItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llOne, @NonNull TextView settingItemContent,
            @NonNull ImageView settingItemFlag, @NonNull TextView settingItemTitle,
            @NonNull TextView settingItemValue) {
        this.rootView = rootView;
        this.llOne = llOne;
        this.settingItemContent = settingItemContent;
        this.settingItemFlag = settingItemFlag;
        this.settingItemTitle = settingItemTitle;
        this.settingItemValue = settingItemValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGroupSettingWithSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGroupSettingWithSubItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; passing true would make the inflater return
        // the parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.c_ct_view_group_setting_with_sub_item, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGroupSettingWithSubItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_one;
            LinearLayout llOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            // setting_item_content is checked before the flag, title and value, so it is the one
            // reported when several of these are absent together.
            id = R.id.setting_item_content;
            TextView settingItemContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemContent == null) {
                break missingId;
            }

            id = R.id.setting_item_flag;
            ImageView settingItemFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemFlag == null) {
                break missingId;
            }

            id = R.id.setting_item_title;
            TextView settingItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemTitle == null) {
                break missingId;
            }

            id = R.id.setting_item_value;
            TextView settingItemValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemValue == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException even though every child was found.
            return new CCtViewGroupSettingWithSubItemBinding((ConstraintLayout) rootView, llOne,
                    settingItemContent, settingItemFlag, settingItemTitle, settingItemValue);
        }
        // id still holds the lookup that broke out of the block, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
