/*
 * Binds the c_ct_item_group_chat_data_classify layout: a ConstraintLayout root, two ImageViews,
 * two TextViews and one plain View. The root is exposed a second time as linearLayout. The inflate
 * methods create the layout and call bind. bind fills linearLayout by casting the root and fills
 * every other field by id lookup in a fixed order. If a lookup comes back empty, it throws a
 * NullPointerException naming that id.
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

public final class CCtItemGroupChatDataClassifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView checkBox;
    /**
     * Despite its name this is the ConstraintLayout root, not a separate child; bind takes it from
     * the root with no lookup.
     */
    @NonNull
    public final ConstraintLayout linearLayout;
    @NonNull
    public final ImageView settingItemFlag;
    @NonNull
    public final TextView settingItemTitle;
    @NonNull
    public final TextView settingItemValue;
    /**
     * Typed as View, so whatever view carries this id is accepted without a cast.
     */
    @NonNull
    public final View view;

    private CCtItemGroupChatDataClassifyBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageView checkBox,
                                                @NonNull ConstraintLayout linearLayout,
                                                @NonNull ImageView settingItemFlag,
                                                @NonNull TextView settingItemTitle,
                                                @NonNull TextView settingItemValue,
                                                @NonNull View view) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.linearLayout = linearLayout;
        this.settingItemFlag = settingItemFlag;
        this.settingItemTitle = settingItemTitle;
        this.settingItemValue = settingItemValue;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGroupChatDataClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGroupChatDataClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params because attachToRoot is false.
        // addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_group_chat_data_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupChatDataClassifyBinding bind(@NonNull View rootView) {
        // Last id searched for; it names the missing view once the block is left by break.
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            id = R.id.check_box;
            ImageView checkBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // Taken from the root by cast rather than lookup, so it can never be the reported
            // missing view. Its place between lookups does not change which id a failure names.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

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

            id = R.id.view;
            // No cast is needed because the field is a plain View.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new CCtItemGroupChatDataClassifyBinding((ConstraintLayout) rootView, checkBox, linearLayout, settingItemFlag, settingItemTitle, settingItemValue, view);
        }
        // Example: if check_box and setting_item_flag are found but setting_item_title is not, the
        // message names setting_item_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
