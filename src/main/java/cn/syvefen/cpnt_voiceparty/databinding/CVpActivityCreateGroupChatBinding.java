/*
 * Binds the create-group-chat layout to typed fields for its eleven required child views. inflate
 * builds the view tree and passes it to bind, which looks up each id in turn, casts where a
 * concrete type is needed, and builds the binding only when every view is found. The first missing
 * id aborts bind with a NullPointerException carrying that id's resource name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityCreateGroupChatBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the given view to ConstraintLayout, so a layout with another
     * root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnGoGroupChat;

    /**
     * dividerLine, dividerLine2 and imageComplete are kept as plain View, so bind does no cast for
     * them and any view class is accepted.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final View dividerLine2;

    @NonNull
    public final TextView finishTv;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final View imageComplete;

    @NonNull
    public final RecyclerView listConversation;

    @NonNull
    public final TextView mainTitle;

    /**
     * The cast in bind requires the view with this id to be an AppCompatCheckBox or a subclass of
     * it.
     */
    @NonNull
    public final AppCompatCheckBox selectAll;

    @NonNull
    public final TextView textComplete;

    @NonNull
    public final TextView textDescComplete;

    /**
     * Called only from bind once all eleven lookups have returned views, so every argument is
     * non-null.
     */
    private CVpActivityCreateGroupChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnGoGroupChat, @NonNull View dividerLine,
            @NonNull View dividerLine2, @NonNull TextView finishTv, @NonNull ImageView iconBack,
            @NonNull View imageComplete, @NonNull RecyclerView listConversation,
            @NonNull TextView mainTitle, @NonNull AppCompatCheckBox selectAll,
            @NonNull TextView textComplete, @NonNull TextView textDescComplete) {
        this.rootView = rootView;
        this.btnGoGroupChat = btnGoGroupChat;
        this.dividerLine = dividerLine;
        this.dividerLine2 = dividerLine2;
        this.finishTv = finishTv;
        this.iconBack = iconBack;
        this.imageComplete = imageComplete;
        this.listConversation = listConversation;
        this.mainTitle = mainTitle;
        this.selectAll = selectAll;
        this.textComplete = textComplete;
        this.textDescComplete = textDescComplete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityCreateGroupChatBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityCreateGroupChatBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent, when given, only shapes the root's layout
        // params, and attaching happens through addView below.
        View root = inflater.inflate(R.layout.c_vp_activity_create_group_chat, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityCreateGroupChatBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps past the constructor call to the throw after this block; the views are
        // checked in the order written, so the first absent one is the one reported.
        missingId: {
            // Each id is assigned before its lookup so that, after a break, id identifies exactly
            // the view that was not found.
            id = R.id.btn_go_group_chat;
            TextView btnGoGroupChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGoGroupChat == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.divider_line2;
            View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine2 == null) {
                break missingId;
            }

            id = R.id.finish_tv;
            TextView finishTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (finishTv == null) {
                break missingId;
            }

            id = R.id.icon_back;
            ImageView iconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.image_complete;
            View imageComplete = ViewBindings.findChildViewById(rootView, id);
            if (imageComplete == null) {
                break missingId;
            }

            id = R.id.list_conversation;
            RecyclerView listConversation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listConversation == null) {
                break missingId;
            }

            id = R.id.main_title;
            TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.text_complete;
            TextView textComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textComplete == null) {
                break missingId;
            }

            id = R.id.text_desc_complete;
            TextView textDescComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDescComplete == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root cast is the last check that can
            // still fail.
            return new CVpActivityCreateGroupChatBinding((ConstraintLayout) rootView, btnGoGroupChat,
                    dividerLine, dividerLine2, finishTv, iconBack, imageComplete, listConversation,
                    mainTitle, selectAll, textComplete, textDescComplete);
        }
        // getResourceName maps the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
