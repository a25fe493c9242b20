/*
 * Binds the views of the c_ct_item_notice_conversation_header layout to typed final fields, so
 * callers reach them without looking them up again. Both inflate overloads create the root view
 * and pass it to bind. bind looks up nine required children by resource id in a fixed order and
 * builds the instance through the private constructor. bind throws on the first child it cannot
 * find, so an instance exists only when every field refers to a view. The root also serves as
 * swipeMsgHeader, so that field and getRoot() return the same FrameLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemNoticeConversationHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView cCtSystemNoticeName;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView latestSystemMessage;

    @NonNull
    public final ImageView officialCheckBox;

    /**
     * This is the same object as rootView, because bind assigns the root itself here and does not
     * search for a child.
     */
    @NonNull
    public final FrameLayout swipeMsgHeader;

    @NonNull
    public final RingRedDotView systemNoticeIcon;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final RingRedDotView unreadSystemMsgNumber;

    /**
     * Only stores the references. Instances come from bind, which has already checked that each
     * child lookup returned a view.
     */
    private CCtItemNoticeConversationHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView cCtSystemNoticeName, @NonNull RelativeLayout contentLayout,
            @NonNull ImageView giftImage, @NonNull ImageView imgLogo,
            @NonNull TextView latestSystemMessage, @NonNull ImageView officialCheckBox,
            @NonNull FrameLayout swipeMsgHeader, @NonNull RingRedDotView systemNoticeIcon,
            @NonNull TextView tvTime, @NonNull RingRedDotView unreadSystemMsgNumber) {
        this.rootView = rootView;
        this.cCtSystemNoticeName = cCtSystemNoticeName;
        this.contentLayout = contentLayout;
        this.giftImage = giftImage;
        this.imgLogo = imgLogo;
        this.latestSystemMessage = latestSystemMessage;
        this.officialCheckBox = officialCheckBox;
        this.swipeMsgHeader = swipeMsgHeader;
        this.systemNoticeIcon = systemNoticeIcon;
        this.tvTime = tvTime;
        this.unreadSystemMsgNumber = unreadSystemMsgNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no container from which to build layout params for the
     * root. Use the three-argument overload when the row will sit in a known ViewGroup.
     */
    @NonNull
    public static CCtItemNoticeConversationHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemNoticeConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot. The parent then only supplies layout params, and
        // inflate returns the layout's own root rather than the parent, which is the view that
        // bind expects.
        View root = inflater.inflate(R.layout.c_ct_item_notice_conversation_header, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemNoticeConversationHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing.
            // For example, if both content_layout and tv_time are absent, the exception names
            // content_layout, because that lookup runs first and leaves the block.
            id = R.id.c_ct_system_notice_name;
            TextView cCtSystemNoticeName = ViewBindings.findChildViewById(rootView, id);
            if (cCtSystemNoticeName == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.giftImage;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.latestSystemMessage;
            TextView latestSystemMessage = ViewBindings.findChildViewById(rootView, id);
            if (latestSystemMessage == null) {
                break missingId;
            }

            id = R.id.official_check_box;
            ImageView officialCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (officialCheckBox == null) {
                break missingId;
            }

            // No lookup is done here. A root that is not a FrameLayout fails with
            // ClassCastException at this cast, before the last three lookups run.
            FrameLayout swipeMsgHeader = (FrameLayout) rootView;

            id = R.id.systemNoticeIcon;
            RingRedDotView systemNoticeIcon = ViewBindings.findChildViewById(rootView, id);
            if (systemNoticeIcon == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.unread_system_msg_number;
            RingRedDotView unreadSystemMsgNumber = ViewBindings.findChildViewById(rootView, id);
            if (unreadSystemMsgNumber == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views.
            return new CCtItemNoticeConversationHeaderBinding((FrameLayout) rootView,
                    cCtSystemNoticeName, contentLayout, giftImage, imgLogo, latestSystemMessage,
                    officialCheckBox, swipeMsgHeader, systemNoticeIcon, tvTime,
                    unreadSystemMsgNumber);
        }
        // id still holds the value assigned just before the failing lookup. getResourceName turns
        // it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws an unchecked exception, so inflate and bind need no throws clause, and no partly
        // filled binding ever escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
