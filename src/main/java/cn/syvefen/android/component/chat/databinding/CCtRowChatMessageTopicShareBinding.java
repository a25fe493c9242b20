/*
 * Binds the c_ct_row_chat_message_topic_share layout, a ConstraintLayout root with six children
 * found by id. Unlike the other fields, the public rootView field is not looked up by id: bind
 * casts the passed view and stores that same object both in the private rootView_, which getRoot
 * returns, and in rootView. bind resolves the six children in field order and throws on the first
 * that is absent, so a returned instance has every field set.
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

public final class CCtRowChatMessageTopicShareBinding implements ViewBinding {
    /**
     * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
     * refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * Public access to the root, set from the same cast view as rootView_, so rootView and
     * getRoot() return one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView shareTopicName;

    @NonNull
    public final View topicBottomBg;

    @NonNull
    public final TextView topicContent;

    @NonNull
    public final ImageView topicIcon;

    @NonNull
    public final ImageView topicImg;

    @NonNull
    public final TextView topicTitle;

    /**
     * bind passes the same ConstraintLayout for the first two parameters.
     */
    private CCtRowChatMessageTopicShareBinding(@NonNull ConstraintLayout rootView_,
            @NonNull ConstraintLayout rootView, @NonNull TextView shareTopicName,
            @NonNull View topicBottomBg, @NonNull TextView topicContent,
            @NonNull ImageView topicIcon, @NonNull ImageView topicImg,
            @NonNull TextView topicTitle) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.shareTopicName = shareTopicName;
        this.topicBottomBg = topicBottomBg;
        this.topicContent = topicContent;
        this.topicIcon = topicIcon;
        this.topicImg = topicImg;
        this.topicTitle = topicTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static CCtRowChatMessageTopicShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowChatMessageTopicShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; if attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.c_ct_row_chat_message_topic_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowChatMessageTopicShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is checked.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            // The root itself is never searched for by id; lookups start with the first child.
            id = R.id.share_topic_name;
            TextView shareTopicName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareTopicName == null) {
                break missingId;
            }

            id = R.id.topic_bottom_bg;
            View topicBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (topicBottomBg == null) {
                break missingId;
            }

            id = R.id.topic_content;
            TextView topicContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topicContent == null) {
                break missingId;
            }

            id = R.id.topic_icon;
            ImageView topicIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topicIcon == null) {
                break missingId;
            }

            id = R.id.topic_img;
            ImageView topicImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topicImg == null) {
                break missingId;
            }

            id = R.id.topic_title;
            TextView topicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topicTitle == null) {
                break missingId;
            }

            // Both arguments are the same object, one cast here and one from the start of the
            // block, filling rootView_ and rootView.
            return new CCtRowChatMessageTopicShareBinding((ConstraintLayout) rootView, rootView_,
                    shareTopicName, topicBottomBg, topicContent, topicIcon, topicImg, topicTitle);
        }
        // id holds the last id tried, which is the missing one; for example, if topic_img is
        // absent, the message names topic_img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
