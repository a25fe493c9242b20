/*
 * Binds a blacklist entry row: a LinearLayout root holding a FrameLayout container, an ImageView,
 * and name, sign, time and remove texts. inflate builds the view from the layout and passes it to
 * bind. bind finds each of the six children by id and either returns a fully populated binding or
 * throws naming the first id it could not find. The public final fields then give callers direct
 * access to each view.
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

public final class CStItemSettingBlacklistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This view is cast to FrameLayout in bind. If the layout used another container type for this
     * id, bind would throw ClassCastException.
     */
    @NonNull
    public final FrameLayout itemBlacklistIcon;

    @NonNull
    public final TextView itemBlacklistName;

    @NonNull
    public final TextView itemBlacklistRemove;

    @NonNull
    public final TextView itemBlacklistSign;

    @NonNull
    public final TextView itemBlacklistTime;

    @NonNull
    public final ImageView ivUserhead;

    private CStItemSettingBlacklistBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout itemBlacklistIcon, @NonNull TextView itemBlacklistName,
            @NonNull TextView itemBlacklistRemove, @NonNull TextView itemBlacklistSign,
            @NonNull TextView itemBlacklistTime, @NonNull ImageView ivUserhead) {
        this.rootView = rootView;
        this.itemBlacklistIcon = itemBlacklistIcon;
        this.itemBlacklistName = itemBlacklistName;
        this.itemBlacklistRemove = itemBlacklistRemove;
        this.itemBlacklistSign = itemBlacklistSign;
        this.itemBlacklistTime = itemBlacklistTime;
        this.ivUserhead = ivUserhead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemSettingBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemSettingBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the inflater from attaching the view itself. The explicit addView below
        // does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_st_item_setting_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemSettingBlacklistBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing id is reported below.
        int id;
        // Six lookups run in field order. For example, if item_blacklist_sign and iv_userhead are
        // both absent, the block breaks at the fourth lookup and the message names
        // item_blacklist_sign only.
        missingId: {
            id = R.id.item_blacklist_icon;
            FrameLayout itemBlacklistIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemBlacklistIcon == null) {
                break missingId;
            }

            id = R.id.item_blacklist_name;
            TextView itemBlacklistName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemBlacklistName == null) {
                break missingId;
            }

            id = R.id.item_blacklist_remove;
            TextView itemBlacklistRemove = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemBlacklistRemove == null) {
                break missingId;
            }

            id = R.id.item_blacklist_sign;
            TextView itemBlacklistSign = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemBlacklistSign == null) {
                break missingId;
            }

            id = R.id.item_blacklist_time;
            TextView itemBlacklistTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemBlacklistTime == null) {
                break missingId;
            }

            // This is the last lookup. A missing iv_userhead is reported only when all five
            // earlier ids were found.
            id = R.id.iv_userhead;
            ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            // Control reaches this point only when none of the six lookups returned null. The root
            // cast requires a LinearLayout.
            return new CStItemSettingBlacklistBinding((LinearLayout) rootView, itemBlacklistIcon,
                    itemBlacklistName, itemBlacklistRemove, itemBlacklistSign, itemBlacklistTime,
                    ivUserhead);
        }
        // Reached only by a break, so id names the failing child. The resource name is appended to
        // build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
