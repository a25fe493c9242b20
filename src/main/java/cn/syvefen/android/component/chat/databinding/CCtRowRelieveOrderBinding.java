/*
 * Gives typed access to an order row whose ConstraintLayout root doubles as the bubble. The row
 * holds a bottom divider, an ImageView icon, and TextViews for content, an invite label and room
 * atmosphere. inflate creates the layout and passes it to bind, optionally adding it to a parent
 * first. bind checks five children in order, stopping at the first one missing.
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

/**
 * Layout {@code R.layout.c_ct_row_relieve_order}
 * Binding class c_ct_row_relieve_order
 **/
@SuppressWarnings("unused")
public final class CCtRowRelieveOrderBinding implements ViewBinding {
    /**
     * The same instance as bubble, because bind uses the root as the bubble instead of searching
     * for it.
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
    * View: ImageView
    **/
    @NonNull
    public final ImageView ivIcon;

    /**
    * id: @+id/tv_content
    * View: TextView
    **/
    @NonNull
    public final TextView tvContent;

    /**
    * id: @+id/tv_invite
    * View: TextView
    **/
    @NonNull
    public final TextView tvInvite;

    /**
    * id: @+id/tv_room_atmosphere
    * View: TextView
    **/
    @NonNull
    public final TextView tvRoomAtmosphere;

    /**
     * Stores references only. Nullness was already checked by bind, the sole caller.
     */
    private CCtRowRelieveOrderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout bubble,
        @NonNull View dividerBottom,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvContent,
        @NonNull TextView tvInvite,
        @NonNull TextView tvRoomAtmosphere
    ) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.dividerBottom = dividerBottom;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvInvite = tvInvite;
        this.tvRoomAtmosphere = tvRoomAtmosphere;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowRelieveOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: parent is null and attachToParent is false, so the caller attaches
        // getRoot() when ready.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowRelieveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the row itself, so bind receives the row, not the parent.
        View root = inflater.inflate(R.layout.c_ct_row_relieve_order, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowRelieveOrderBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing child can be reported below.
        int id;
        missingId: {
            // A root of any type other than ConstraintLayout fails here before any child is
            // searched.
            ConstraintLayout bubble = (ConstraintLayout) rootView;
            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // The view found under iv_icon must be an ImageView or a subclass. Any other class
            // throws ClassCastException on assignment.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // tv_invite is searched after tv_content. A layout missing both reports only
            // tv_content.
            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_room_atmosphere;
            TextView tvRoomAtmosphere = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomAtmosphere == null) {
                break missingId;
            }

            // Runs only when none of the five lookups broke out of the block.
            return new CCtRowRelieveOrderBinding((ConstraintLayout) rootView, bubble, dividerBottom, ivIcon, tvContent, tvInvite, tvRoomAtmosphere);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The id variable still holds the failing lookup's id, so the message gives its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
