/*
 * Holds typed references to the views of the c_ct_item_assistant_post layout, so callers can reach
 * them without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and then delegate to bind, or they call bind directly on a view that is
 * already inflated. bind resolves the twenty-one child ids in a fixed order and passes them, with
 * the LinearLayout root, to the private constructor, so every public field is set exactly once and
 * is never null. If any id is absent, bind stops at the first missing one and throws a
 * NullPointerException that names its resource.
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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.android.platform.view.FlowLayout;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBindings;

public final class CCtItemAssistantPostBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and reachable only through getRoot. bind casts the view it
     * receives to LinearLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final RelativeLayout bubbleTag;
    @NonNull
    public final TextView change;
    @NonNull
    public final FrameLayout containerAttach;
    @NonNull
    public final LinearLayout containerContent;
    @NonNull
    public final ImageView expandCollapse;
    /**
     * Declared as the emoji library's TextViewFixTouchConsume rather than a plain TextView, so the
     * cast in bind requires the layout to use that class under expandable_text.
     */
    @NonNull
    public final TextViewFixTouchConsume expandableText;
    @NonNull
    public final ImageView headShare;
    @NonNull
    public final FrameLayout headShareBg;
    @NonNull
    public final ImageView ivUserhead;
    @NonNull
    public final RelativeLayout postLayout;
    @NonNull
    public final TextView sendTopic;
    @NonNull
    public final FlowLayout squareItemLiushi;
    @NonNull
    public final TextView squareItemLocation;
    /**
     * Typed as ExpandableTextView from the square ui package. A layout entry of another class
     * under square_item_text makes bind throw ClassCastException instead of returning.
     */
    @NonNull
    public final ExpandableTextView squareItemText;
    @NonNull
    public final TextView tagContent;
    @NonNull
    public final TextView textSignature;
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final TextView toPostDetail;
    @NonNull
    public final ImageView userHead;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null. Arguments are stored as given, in the same order as the fields.
     */
    private CCtItemAssistantPostBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout bubble, @NonNull RelativeLayout bubbleTag, @NonNull TextView change,
            @NonNull FrameLayout containerAttach, @NonNull LinearLayout containerContent,
            @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText,
            @NonNull ImageView headShare, @NonNull FrameLayout headShareBg, @NonNull ImageView ivUserhead,
            @NonNull RelativeLayout postLayout, @NonNull TextView sendTopic, @NonNull FlowLayout squareItemLiushi,
            @NonNull TextView squareItemLocation, @NonNull ExpandableTextView squareItemText,
            @NonNull TextView tagContent, @NonNull TextView textSignature, @NonNull ConstraintLayout title,
            @NonNull TextView toPostDetail, @NonNull ImageView userHead) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bubble = bubble;
        this.bubbleTag = bubbleTag;
        this.change = change;
        this.containerAttach = containerAttach;
        this.containerContent = containerContent;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.ivUserhead = ivUserhead;
        this.postLayout = postLayout;
        this.sendTopic = sendTopic;
        this.squareItemLiushi = squareItemLiushi;
        this.squareItemLocation = squareItemLocation;
        this.squareItemText = squareItemText;
        this.tagContent = tagContent;
        this.textSignature = textSignature;
        this.title = title;
        this.toPostDetail = toPostDetail;
        this.userHead = userHead;
    }

    /**
     * Returns the same root view that bind received, which for either inflate overload is the top
     * view of c_ct_item_assistant_post.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the layout is inflated detached, so the layout attributes on its root
     * are not resolved against any container.
     */
    @NonNull
    public static CCtItemAssistantPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater, even when attaching, so the parent only supplies
        // layout parameters here. Attaching is done as a separate step below, and bind runs on the
        // same root in both cases.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_post, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent; with a
            // null parent this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantPostBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. It is assigned before every search, so after a break it
        // still identifies the view that was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below and skips
        // construction. Control cannot fall off the end, because the last statement inside
        // returns.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in this sequence is reported. For example, if both bubble and user_head are
            // absent, the exception names bubble and user_head is never searched.
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.bubble_tag;
            RelativeLayout bubbleTag = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubbleTag == null) {
                break missingId;
            }

            id = R.id.change;
            TextView change = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (change == null) {
                break missingId;
            }

            id = R.id.container_attach;
            FrameLayout containerAttach = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerAttach == null) {
                break missingId;
            }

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
            TextViewFixTouchConsume expandableText =
                    (TextViewFixTouchConsume) ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.head_share;
            ImageView headShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headShare == null) {
                break missingId;
            }

            id = R.id.head_share_bg;
            FrameLayout headShareBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headShareBg == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.post_layout;
            RelativeLayout postLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (postLayout == null) {
                break missingId;
            }

            id = R.id.send_topic;
            TextView sendTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendTopic == null) {
                break missingId;
            }

            id = R.id.square_item_liushi;
            FlowLayout squareItemLiushi = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (squareItemLiushi == null) {
                break missingId;
            }

            id = R.id.square_item_location;
            TextView squareItemLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (squareItemLocation == null) {
                break missingId;
            }

            id = R.id.square_item_text;
            ExpandableTextView squareItemText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (squareItemText == null) {
                break missingId;
            }

            id = R.id.tag_content;
            TextView tagContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagContent == null) {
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

            id = R.id.user_head;
            ImageView userHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The root itself is cast to
            // LinearLayout here to match the field type.
            return new CCtItemAssistantPostBinding((LinearLayout) rootView, bottomLayout, bubble,
                    bubbleTag, change, containerAttach, containerContent, expandCollapse,
                    expandableText, headShare, headShareBg, ivUserhead, postLayout, sendTopic,
                    squareItemLiushi, squareItemLocation, squareItemText, tagContent, textSignature,
                    title, toPostDetail, userHead);
        }
        // Converts the numeric id left by the failed lookup into its resource name, of the form
        // package:id/entry, so the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match this binding; the message is the fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
