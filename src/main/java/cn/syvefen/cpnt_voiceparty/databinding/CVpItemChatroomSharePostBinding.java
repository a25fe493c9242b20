/*
 * Binds the shared-post item layout in the chat room to seventeen typed child views under a
 * RelativeLayout root. inflate creates the tree from the layout resource and passes it to bind.
 * bind resolves each child by id in a fixed order and returns a holder of final references.
 * Binding is all-or-nothing: the first absent child throws a NullPointerException that carries its
 * resource name, so no partly filled holder is ever returned. Several fields use types from other
 * libraries, so each view in the layout must match the declared class.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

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

import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

public final class CVpItemChatroomSharePostBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout containerAttach;

    @NonNull
    public final LinearLayout containerContent;

    @NonNull
    public final ImageView expandCollapse;

    /**
     * Typed with the emoji library's TextView subclass, so the view with id expandable_text must
     * be that class.
     */
    @NonNull
    public final TextViewFixTouchConsume expandableText;

    @NonNull
    public final ImageView headShare;

    @NonNull
    public final FrameLayout headShareBg;

    @NonNull
    public final ImageView ivSpam;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final FrameLayout ivUserheadBg;

    /**
     * A nested RelativeLayout found by id; it is a different view from the root, which is reached
     * through getRoot.
     */
    @NonNull
    public final RelativeLayout postLayout;

    /**
     * A FlowLayout from the platform view package, resolved from the id square_item_liushi.
     */
    @NonNull
    public final FlowLayout squareItemLiushi;

    @NonNull
    public final TextView squareItemLocation;

    /**
     * ExpandableTextView from the square UI package; this is a separate view from expandableText
     * above.
     */
    @NonNull
    public final ExpandableTextView squareItemText;

    @NonNull
    public final TextView textSignature;

    /**
     * Declared as a ConstraintLayout container, so code that uses it must treat it as a view
     * group, not a TextView.
     */
    @NonNull
    public final ConstraintLayout title;

    @NonNull
    public final TextView toPostDetail;

    @NonNull
    public final TextView tvSignatureName;

    /**
     * Private, so the only way to get an instance is through bind after all seventeen lookups
     * succeed; the arguments are stored without checks.
     */
    private CVpItemChatroomSharePostBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout containerAttach, @NonNull LinearLayout containerContent,
            @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText,
            @NonNull ImageView headShare, @NonNull FrameLayout headShareBg,
            @NonNull ImageView ivSpam, @NonNull ImageView ivUserhead,
            @NonNull FrameLayout ivUserheadBg, @NonNull RelativeLayout postLayout,
            @NonNull FlowLayout squareItemLiushi, @NonNull TextView squareItemLocation,
            @NonNull ExpandableTextView squareItemText, @NonNull TextView textSignature,
            @NonNull ConstraintLayout title, @NonNull TextView toPostDetail,
            @NonNull TextView tvSignatureName) {
        this.rootView = rootView;
        this.containerAttach = containerAttach;
        this.containerContent = containerContent;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.ivSpam = ivSpam;
        this.ivUserhead = ivUserhead;
        this.ivUserheadBg = ivUserheadBg;
        this.postLayout = postLayout;
        this.squareItemLiushi = squareItemLiushi;
        this.squareItemLocation = squareItemLocation;
        this.squareItemText = squareItemText;
        this.textSignature = textSignature;
        this.title = title;
        this.toPostDetail = toPostDetail;
        this.tvSignatureName = tvSignatureName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatroomSharePostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemChatroomSharePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; the view is attached solely by addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_chatroom_share_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemChatroomSharePostBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so when a lookup returns null, the break leaves
        // id naming that view. The order runs from container_attach to tv_signature_name, and only
        // the first missing view is reported even if several are absent.
        missingId: {
            id = R.id.container_attach;
            FrameLayout containerAttach = ViewBindings.findChildViewById(rootView, id);
            if (containerAttach == null) {
                break missingId;
            }

            id = R.id.container_content;
            LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.expand_collapse;
            ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapse == null) {
                break missingId;
            }

            id = R.id.expandable_text;
            // The lookup is generic, and the assignment casts the found view to this type; a view
            // of another class throws ClassCastException here instead of returning null.
            TextViewFixTouchConsume expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.head_share;
            ImageView headShare = ViewBindings.findChildViewById(rootView, id);
            if (headShare == null) {
                break missingId;
            }

            id = R.id.head_share_bg;
            FrameLayout headShareBg = ViewBindings.findChildViewById(rootView, id);
            if (headShareBg == null) {
                break missingId;
            }

            id = R.id.ivSpam;
            ImageView ivSpam = ViewBindings.findChildViewById(rootView, id);
            if (ivSpam == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.iv_userhead_bg;
            FrameLayout ivUserheadBg = ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadBg == null) {
                break missingId;
            }

            id = R.id.post_layout;
            RelativeLayout postLayout = ViewBindings.findChildViewById(rootView, id);
            if (postLayout == null) {
                break missingId;
            }

            id = R.id.square_item_liushi;
            FlowLayout squareItemLiushi = ViewBindings.findChildViewById(rootView, id);
            if (squareItemLiushi == null) {
                break missingId;
            }

            id = R.id.square_item_location;
            TextView squareItemLocation = ViewBindings.findChildViewById(rootView, id);
            if (squareItemLocation == null) {
                break missingId;
            }

            id = R.id.square_item_text;
            ExpandableTextView squareItemText = ViewBindings.findChildViewById(rootView, id);
            if (squareItemText == null) {
                break missingId;
            }

            id = R.id.text_signature;
            TextView textSignature = ViewBindings.findChildViewById(rootView, id);
            if (textSignature == null) {
                break missingId;
            }

            id = R.id.title;
            // The lookup uses the id named title, and the result must be a ConstraintLayout.
            ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.to_post_detail;
            TextView toPostDetail = ViewBindings.findChildViewById(rootView, id);
            if (toPostDetail == null) {
                break missingId;
            }

            id = R.id.tv_signature_name;
            TextView tvSignatureName = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureName == null) {
                break missingId;
            }

            // Every lookup succeeded; the root is cast to RelativeLayout, which throws
            // ClassCastException if the layout's root has another type.
            return new CVpItemChatroomSharePostBinding((RelativeLayout) rootView, containerAttach,
                    containerContent, expandCollapse, expandableText, headShare, headShareBg, ivSpam,
                    ivUserhead, ivUserheadBg, postLayout, squareItemLiushi, squareItemLocation, squareItemText,
                    textSignature, title, toPostDetail, tvSignatureName);
        }
        // Reached only by a break. For example, if to_post_detail is absent, id still holds
        // R.id.to_post_detail, and its full resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
