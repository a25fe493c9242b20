/*
 * Binds the conversation title bar in c_ct_lay_conversation_group_title. It covers left and right
 * RelativeLayout areas with their images, a title and an original-title text, a join-count text, a
 * RingRedDotView, and three icon views. Inflation always ends in bind, which resolves twelve
 * children by id in a fixed order and builds the binding only if all are found. The root
 * ConstraintLayout is exposed both through getRoot and as titleBar, so the two are the same
 * object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayConversationGroupTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAlias;
    @NonNull
    public final ImageView ivNoDisturb;
    @NonNull
    public final ImageView ivWireHead;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView textJoinGroupNum;
    /**
     * Typed as RingRedDotView despite its text_ id; the lookup in bind returns the found view as
     * that type.
     */
    @NonNull
    public final RingRedDotView textNewMessage;
    @NonNull
    public final TextView title;
    /**
     * Not a child: bind assigns the root view itself here, so titleBar and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final RelativeLayout titleLay;
    @NonNull
    public final TextView tvOriginTitle;

    /**
     * Only bind calls this, once all twelve children have been found, so no field is null.
     */
    private CCtLayConversationGroupTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlias, @NonNull ImageView ivNoDisturb, @NonNull ImageView ivWireHead, @NonNull ImageView leftImage, @NonNull RelativeLayout leftLayout, @NonNull ImageView rightImage, @NonNull RelativeLayout rightLayout, @NonNull TextView textJoinGroupNum, @NonNull RingRedDotView textNewMessage, @NonNull TextView title, @NonNull ConstraintLayout titleBar, @NonNull RelativeLayout titleLay, @NonNull TextView tvOriginTitle) {
        this.rootView = rootView;
        this.ivAlias = ivAlias;
        this.ivNoDisturb = ivNoDisturb;
        this.ivWireHead = ivWireHead;
        this.leftImage = leftImage;
        this.leftLayout = leftLayout;
        this.rightImage = rightImage;
        this.rightLayout = rightLayout;
        this.textJoinGroupNum = textJoinGroupNum;
        this.textNewMessage = textNewMessage;
        this.title = title;
        this.titleBar = titleBar;
        this.titleLay = titleLay;
        this.tvOriginTitle = tvOriginTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayConversationGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayConversationGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout params during inflation. Attaching happens separately, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_lay_conversation_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayConversationGroupTitleBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error below.
        int id;
        // Lookups follow field order and stop at the first missing child. For example, if
        // left_layout and title are both absent, id still holds R.id.left_layout, and the error
        // names only that view.
        missingId: {
            id = R.id.iv_alias;
            ImageView ivAlias = ViewBindings.findChildViewById(rootView, id);
            if (ivAlias == null) {
                break missingId;
            }

            id = R.id.iv_no_disturb;
            ImageView ivNoDisturb = ViewBindings.findChildViewById(rootView, id);
            if (ivNoDisturb == null) {
                break missingId;
            }

            id = R.id.iv_wire_head;
            ImageView ivWireHead = ViewBindings.findChildViewById(rootView, id);
            if (ivWireHead == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.left_layout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.right_layout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.text_join_group_num;
            TextView textJoinGroupNum = ViewBindings.findChildViewById(rootView, id);
            if (textJoinGroupNum == null) {
                break missingId;
            }

            id = R.id.text_new_message;
            RingRedDotView textNewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textNewMessage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Assigned between the title and title_lay lookups. A root that is not a
            // ConstraintLayout throws a ClassCastException here, before title_lay and
            // tv_origin_title are checked.
            ConstraintLayout titleBar = (ConstraintLayout) rootView;

            id = R.id.title_lay;
            RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
            if (titleLay == null) {
                break missingId;
            }

            id = R.id.tv_origin_title;
            TextView tvOriginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginTitle == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and again as titleBar.
            return new CCtLayConversationGroupTitleBinding((ConstraintLayout) rootView, ivAlias,
                    ivNoDisturb, ivWireHead, leftImage, leftLayout, rightImage, rightLayout,
                    textJoinGroupNum, textNewMessage, title, titleBar, titleLay, tvOriginTitle);
        }
        // Turns the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
