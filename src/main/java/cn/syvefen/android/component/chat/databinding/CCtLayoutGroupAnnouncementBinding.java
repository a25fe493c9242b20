/*
 * Binds the group announcement editing layout, rooted at a LinearLayout, to its content editor,
 * length label, check icon, need-read label, menu area and an included title bar. bind looks up
 * each child in a fixed order and exits to a single throw naming the first one missing. Otherwise
 * it builds the holder, binding the title bar through that layout's own binding class as the last
 * step.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutGroupAnnouncementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView joinGroupNeedRead;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final EditText textContent;
    @NonNull
    public final TextView textLength;
    /**
     * Holds the title bar's own binding, so its inner views are reached through this field.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtLayoutGroupAnnouncementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView joinGroupNeedRead, @NonNull ConstraintLayout menuLayout, @NonNull EditText textContent, @NonNull TextView textLength, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.joinGroupNeedRead = joinGroupNeedRead;
        this.menuLayout = menuLayout;
        this.textContent = textContent;
        this.textLength = textLength;
        this.topBar = topBar;
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so the throw after the block can name the child that was
        // not found.
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }
            id = R.id.join_group_need_read;
            TextView joinGroupNeedRead = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (joinGroupNeedRead == null) {
                break missingId;
            }
            id = R.id.menu_layout;
            ConstraintLayout menuLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }
            id = R.id.text_content;
            // A view with this id that is not an EditText fails with ClassCastException rather
            // than the missing-view exception.
            EditText textContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }
            id = R.id.text_length;
            TextView textLength = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLength == null) {
                break missingId;
            }
            id = R.id.top_bar;
            // Kept as a plain View until every check has passed, then handed to the title bar
            // binding in the return.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new CCtLayoutGroupAnnouncementBinding((LinearLayout) rootView, ivCheck, joinGroupNeedRead, menuLayout, textContent, textLength, CCtLayoutTitlebarSelectFriendBinding.bind(topBar));
        }
        // Reached only by a break. getResourceName turns the numeric id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the layout's own root comes back for bind. It is added to parent
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_group_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
