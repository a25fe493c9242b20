/*
 * Gives typed access to a notification row whose ConstraintLayout root doubles as the bubble. The
 * row holds a bottom divider, a MateImageView icon and three TextViews for content, room
 * atmosphere and tips. inflate creates the tree, optionally attaches it, and passes it to bind.
 * bind checks five children in a fixed order and either builds the immutable binding or throws on
 * the first absent one, naming it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout {@code R.layout.c_ct_row_relieve_notification}
 * Binding class c_ct_row_relieve_notification
 **/
@SuppressWarnings("unused")
public final class CCtRowRelieveNotificationBinding implements ViewBinding {
    /**
     * Root of the layout. bind sets bubble to this same instance, so changes through either field
     * affect one view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
    * id: @+id/bubble
    * View: ConstraintLayout
    **/
    @NonNull
    public final ConstraintLayout bubble;

    /**
    * id: @+id/divider_bottom
    * View: View
    **/
    @NonNull
    public final View dividerBottom;

    /**
    * id: @+id/iv_icon
    * View: MateImageView
    **/
    @NonNull
    public final MateImageView ivIcon;

    /**
    * id: @+id/tv_content
    * View: TextView
    **/
    @NonNull
    public final TextView tvContent;

    /**
    * id: @+id/tv_room_atmosphere
    * View: TextView
    **/
    @NonNull
    public final TextView tvRoomAtmosphere;

    /**
    * id: @+id/tv_tips
    * View: TextView
    **/
    @NonNull
    public final TextView tvTips;

    /**
     * Private, so every instance goes through bind and holds only non-null views.
     */
    private CCtRowRelieveNotificationBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout bubble,
        @NonNull View dividerBottom,
        @NonNull MateImageView ivIcon,
        @NonNull TextView tvContent,
        @NonNull TextView tvRoomAtmosphere,
        @NonNull TextView tvTips
    ) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.dividerBottom = dividerBottom;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvRoomAtmosphere = tvRoomAtmosphere;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent is used and nothing is attached.
     */
    @NonNull
    public static CCtRowRelieveNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowRelieveNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the row's own root even when a parent is
        // supplied. The parent only contributes layout params.
        View root = inflater.inflate(R.layout.c_ct_row_relieve_notification, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowRelieveNotificationBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing child can be reported below.
        int id;
        missingId: {
            // bubble is the root cast, not a searched child, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout bubble = (ConstraintLayout) rootView;
            // Each id is assigned before its search so that the throw below can name it after a
            // break.
            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            MateImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_room_atmosphere;
            TextView tvRoomAtmosphere = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomAtmosphere == null) {
                break missingId;
            }

            // tv_tips is checked last. It is reported only when the four earlier lookups all
            // succeeded.
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new CCtRowRelieveNotificationBinding((ConstraintLayout) rootView, bubble, dividerBottom, ivIcon, tvContent, tvRoomAtmosphere, tvTips);
        }
        // For example, with iv_icon absent, id holds R.id.iv_icon here. The three TextViews are
        // never searched, and the message names iv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
