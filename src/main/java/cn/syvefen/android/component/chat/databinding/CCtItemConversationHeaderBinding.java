/*
 * Binds the c_ct_item_conversation_header layout, whose FrameLayout root carries ten referenced
 * views, including several images and text views, two RingRedDotView badges and the content
 * RelativeLayout. bind checks nine children by ID and fills the tenth field, swipeMsgHeader, with
 * the root itself, so that field and getRoot return the same object. Callers get an instance from
 * bind or from either inflate overload. Every field is final and is set once in the private
 * constructor.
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

public final class CCtItemConversationHeaderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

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

    @NonNull
    public final TextView swipeDelete;

    /**
     * This is not looked up as a child; bind fills it with the root FrameLayout itself.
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
     * The arguments must come in the order bind passes them: root, content layout, gift, logo,
     * latest message, official box, swipe delete, header, notice icon, time, unread count.
     * Swapping two arguments of the same type, such as two ImageViews or the two RingRedDotViews,
     * still compiles but binds the wrong views.
     */
    private CCtItemConversationHeaderBinding(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull FrameLayout frameLayout2, @NonNull RingRedDotView ringRedDotView, @NonNull TextView textView3, @NonNull RingRedDotView ringRedDotView2) {
        this.rootView = frameLayout;
        this.contentLayout = relativeLayout;
        this.giftImage = imageView;
        this.imgLogo = imageView2;
        this.latestSystemMessage = textView;
        this.officialCheckBox = imageView3;
        this.swipeDelete = textView2;
        this.swipeMsgHeader = frameLayout2;
        this.systemNoticeIcon = ringRedDotView;
        this.tvTime = textView3;
        this.unreadSystemMsgNumber = ringRedDotView2;
    }

    @NonNull
    public static CCtItemConversationHeaderBinding bind(@NonNull View view) {
        int id = R.id.content_layout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.giftImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.img_logo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.latestSystemMessage;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.official_check_box;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.swipe_delete;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // The root is cast here, between lookups, because it serves as
                                // both rootView and swipeMsgHeader. A root that is not a
                                // FrameLayout throws ClassCastException at this point, before the
                                // later IDs are checked.
                                FrameLayout frameLayout = (FrameLayout) view;
                                id = R.id.systemNoticeIcon;
                                RingRedDotView ringRedDotView = (RingRedDotView) ViewBindings.findChildViewById(view, id);
                                if (ringRedDotView != null) {
                                    id = R.id.tv_time;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.unread_system_msg_number;
                                        RingRedDotView ringRedDotView2 = (RingRedDotView) ViewBindings.findChildViewById(view, id);
                                        if (ringRedDotView2 != null) {
                                            return new CCtItemConversationHeaderBinding(frameLayout, relativeLayout, imageView, imageView2, textView, imageView3, textView2, frameLayout, ringRedDotView, textView3, ringRedDotView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemConversationHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemConversationHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached and attaches only when asked. If attachToParent is true and viewGroup
        // is null, addView throws a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_conversation_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
