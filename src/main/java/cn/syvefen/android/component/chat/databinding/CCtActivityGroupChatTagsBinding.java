/*
 * Binds the group-chat-tags layout, exposing a TagInputView, two TextViews and a FlexboxLayout.
 * inflate produces the tree with a LinearLayout root and hands it to bind, which looks up the four
 * children by id in order and stops at the first missing one. bind casts the root to LinearLayout
 * before constructing, so an instance with every field non-null exists only when the root is a
 * LinearLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.widget.TagInputView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

/**
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #getRoot()
 */
public final class CCtActivityGroupChatTagsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TagInputView tagInputView;
    @NonNull
    public final TextView tagsAddedDes;
    @NonNull
    public final TextView tagsAddedTitle;
    @NonNull
    public final FlexboxLayout tagsFlowLayout;

    private CCtActivityGroupChatTagsBinding(@NonNull LinearLayout rootView,
        @NonNull TagInputView tagInputView, @NonNull TextView tagsAddedDes,
        @NonNull TextView tagsAddedTitle, @NonNull FlexboxLayout tagsFlowLayout) {
        this.rootView = rootView;
        this.tagInputView = tagInputView;
        this.tagsAddedDes = tagsAddedDes;
        this.tagsAddedTitle = tagsAddedTitle;
        this.tagsFlowLayout = tagsFlowLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupChatTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupChatTagsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root rather than parent, and bind requires that root. parent
        // still supplies layout params, and with attachToParent true it must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.c_ct_activity_group_chat_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupChatTagsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and the first missing view wins: if both tags_added_des and
        // tags_flowLayout are absent, the message names tags_added_des only.
        missingId: {
            id = R.id.tag_input_view;
            // TagInputView comes from the group component; the cast fails with ClassCastException
            // if the view under this id has another type.
            TagInputView tagInputView = (TagInputView) ViewBindings.findChildViewById(rootView, id);
            if (tagInputView == null) {
                break missingId;
            }

            id = R.id.tags_added_des;
            TextView tagsAddedDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagsAddedDes == null) {
                break missingId;
            }

            id = R.id.tags_added_title;
            TextView tagsAddedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagsAddedTitle == null) {
                break missingId;
            }

            id = R.id.tags_flowLayout;
            // Cast to the flexbox library's FlexboxLayout; a different view type under this id
            // fails the cast.
            FlexboxLayout tagsFlowLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagsFlowLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for any root that is not a LinearLayout.
            return new CCtActivityGroupChatTagsBinding((LinearLayout) rootView, tagInputView,
                tagsAddedDes, tagsAddedTitle, tagsFlowLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
