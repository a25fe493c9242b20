/*
 * Binds a small menu item layout: a LinearLayout root with an icon and a text under it, both
 * required. Inflation goes through R.layout.layout_share_menu and then bind, which checks the icon
 * id and then the text id and throws naming whichever is missing first. The two fields use the
 * same id names as the menu icon and text in LayoutShareBoardBinding.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView shareBoardMenuIcon;
    @NonNull
    public final TextView shareBoardMenuText;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private LayoutShareMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView shareBoardMenuIcon, @NonNull TextView shareBoardMenuText) {
        this.rootView = rootView;
        this.shareBoardMenuIcon = shareBoardMenuIcon;
        this.shareBoardMenuText = shareBoardMenuText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the menu layout's own top view; when attachToParent is true,
        // parent must be non-null for addView. Each call builds a new view tree, so repeated calls
        // yield independent bindings.
        View root = inflater.inflate(R.layout.layout_share_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareMenuBinding bind(@NonNull View rootView) {
        int id;
        // If the icon is missing, id still holds R.id.share_board_menu_icon when the block is
        // left, so the text is never looked up and the message names the icon.
        missingId: {
            id = R.id.share_board_menu_icon;
            ImageView shareBoardMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardMenuIcon == null) {
                break missingId;
            }

            id = R.id.share_board_menu_text;
            TextView shareBoardMenuText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareBoardMenuText == null) {
                break missingId;
            }

            return new LayoutShareMenuBinding((LinearLayout) rootView, shareBoardMenuIcon,
                    shareBoardMenuText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
