/*
 * Binds layout c_ct_item_chat_received_meta, rooted at a RelativeLayout, to eleven typed child
 * fields, several of them custom or library view classes. Either inflate method builds the tree
 * and hands it to bind, which can also wrap a tree inflated elsewhere. bind resolves all eleven
 * children by id in a fixed order and throws naming the first missing id, so every returned
 * instance has all fields set. Unlike the bindings whose bubble field is the root, here only the
 * private root field refers to the root view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.ui.ExpandableTextView;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatReceivedMetaBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, but only at the constructor call, so a root of another
     * type throws ClassCastException there, after all lookups.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout containerContent;

    @NonNull
    public final ImageView expandCollapse;

    /**
     * Declared as TextViewFixTouchConsume, so the view with id expandable_text must be that class
     * or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final TextViewFixTouchConsume expandableText;

    @NonNull
    public final RingAvatarView headShare;

    @NonNull
    public final FrameLayout headShareBg;

    @NonNull
    public final TextView itemMetaBottomTip;

    @NonNull
    public final RelativeLayout postLayout;

    @NonNull
    public final ExpandableTextView squareItemText;

    @NonNull
    public final TextView textSignature;

    /**
     * A ConstraintLayout despite its name; the view with id title must be one for the cast in bind
     * to succeed.
     */
    @NonNull
    public final ConstraintLayout title;

    @NonNull
    public final TextView toPostDetail;

    /**
     * Private, reached only from bind once every lookup has succeeded.
     */
    private CCtItemChatReceivedMetaBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout containerContent, @NonNull ImageView expandCollapse,
            @NonNull TextViewFixTouchConsume expandableText, @NonNull RingAvatarView headShare,
            @NonNull FrameLayout headShareBg, @NonNull TextView itemMetaBottomTip,
            @NonNull RelativeLayout postLayout, @NonNull ExpandableTextView squareItemText,
            @NonNull TextView textSignature, @NonNull ConstraintLayout title,
            @NonNull TextView toPostDetail) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.itemMetaBottomTip = itemMetaBottomTip;
        this.postLayout = postLayout;
        this.squareItemText = squareItemText;
        this.textSignature = textSignature;
        this.title = title;
        this.toPostDetail = toPostDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatReceivedMetaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, leaving the root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReceivedMetaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added by addView
        // below, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_meta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceivedMetaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each step sets id before looking up, so after a break id holds the absent view's id
            // and the first missing view in this order is the one reported.
            id = R.id.container_content;
            LinearLayout containerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.expand_collapse;
            ImageView expandCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (expandCollapse == null) {
                break missingId;
            }

            id = R.id.expandable_text;
            // The cast follows the lookup, so a view found with the wrong class throws
            // ClassCastException instead of the missing-view exception.
            TextViewFixTouchConsume expandableText = (TextViewFixTouchConsume) ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.head_share;
            RingAvatarView headShare = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (headShare == null) {
                break missingId;
            }

            id = R.id.head_share_bg;
            FrameLayout headShareBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headShareBg == null) {
                break missingId;
            }

            id = R.id.item_meta_bottom_tip;
            TextView itemMetaBottomTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemMetaBottomTip == null) {
                break missingId;
            }

            id = R.id.post_layout;
            RelativeLayout postLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (postLayout == null) {
                break missingId;
            }

            id = R.id.square_item_text;
            ExpandableTextView squareItemText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (squareItemText == null) {
                break missingId;
            }

            id = R.id.text_signature;
            TextView textSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSignature == null) {
                break missingId;
            }

            id = R.id.title;
            ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.to_post_detail;
            TextView toPostDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toPostDetail == null) {
                break missingId;
            }

            // The root is cast only here, after all eleven lookups, so with both a missing child
            // and a wrong root type the missing child is reported.
            return new CCtItemChatReceivedMetaBinding((RelativeLayout) rootView, containerContent,
                    expandCollapse, expandableText, headShare, headShareBg, itemMetaBottomTip,
                    postLayout, squareItemText, textSignature, title, toPostDetail);
        }
        // getResourceName yields the package:type/entry name, e.g. one ending in id/to_post_detail
        // if only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
