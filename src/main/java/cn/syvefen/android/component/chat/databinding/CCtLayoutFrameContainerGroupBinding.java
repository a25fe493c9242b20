/*
 * Binds the group chat container layout, rooted at a ConstraintLayout, to its audio record view,
 * media menu, main coordinator area, voice button and an included owner tips section. inflate
 * builds the tree and passes its root to bind. bind checks each required child in order, binds the
 * included section, and only then calls the private constructor, so a returned binding has no null
 * fields.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu;
import cn.syvefen.android.component.chat.view.AudioRecordView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutFrameContainerGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AudioRecordView audioRecordView;
    /**
     * The same object as the root view, because bind takes it from the root rather than by id.
     */
    @NonNull
    public final ConstraintLayout bizArea;
    @NonNull
    public final ChatGroupMediaMenu chatMediaMenu;
    /**
     * A nested binding for the included tips layout, not a view.
     */
    @NonNull
    public final CCtGroupOwnerPartyTipsBinding groupOwnerLayout;
    @NonNull
    public final ImageView imgVoice;
    @NonNull
    public final CoordinatorLayout relMain;
    @NonNull
    public final FrameLayout rlVoice;

    private CCtLayoutFrameContainerGroupBinding(@NonNull ConstraintLayout rootView, @NonNull AudioRecordView audioRecordView, @NonNull ConstraintLayout bizArea, @NonNull ChatGroupMediaMenu chatMediaMenu, @NonNull CCtGroupOwnerPartyTipsBinding groupOwnerLayout, @NonNull ImageView imgVoice, @NonNull CoordinatorLayout relMain, @NonNull FrameLayout rlVoice) {
        this.rootView = rootView;
        this.audioRecordView = audioRecordView;
        this.bizArea = bizArea;
        this.chatMediaMenu = chatMediaMenu;
        this.groupOwnerLayout = groupOwnerLayout;
        this.imgVoice = imgVoice;
        this.relMain = relMain;
        this.rlVoice = rlVoice;
    }

    @NonNull
    public static CCtLayoutFrameContainerGroupBinding bind(@NonNull View rootView) {
        int id;
        // A missing child leaves this labeled block for the throw below, which names the id
        // recorded last. Only the first missing child in lookup order is reported.
        missingId: {
            id = R.id.audio_RecordView;
            AudioRecordView audioRecordView = (AudioRecordView) ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }
            // The root itself serves as this area, so it cannot be missing. A root of another type
            // fails here with ClassCastException.
            ConstraintLayout bizArea = (ConstraintLayout) rootView;
            id = R.id.chat_media_menu;
            ChatGroupMediaMenu chatMediaMenu = (ChatGroupMediaMenu) ViewBindings.findChildViewById(rootView, id);
            if (chatMediaMenu == null) {
                break missingId;
            }
            id = R.id.groupOwnerLayout;
            View groupOwnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupOwnerLayout == null) {
                break missingId;
            }
            // Bound right after its null check and before the remaining lookups, so anything
            // thrown while binding the tips section comes before a later missing view would be
            // reported.
            CCtGroupOwnerPartyTipsBinding binding_groupOwnerLayout = CCtGroupOwnerPartyTipsBinding.bind(groupOwnerLayout);
            id = R.id.img_voice;
            ImageView imgVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }
            id = R.id.rel_main;
            CoordinatorLayout relMain = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (relMain == null) {
                break missingId;
            }
            id = R.id.rl_voice;
            FrameLayout rlVoice = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVoice == null) {
                break missingId;
            }

            return new CCtLayoutFrameContainerGroupBinding((ConstraintLayout) rootView, audioRecordView, bizArea, chatMediaMenu, binding_groupOwnerLayout, imgVoice, relMain, rlVoice);
        }
        // Reached only through a break. It converts the recorded id to its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutFrameContainerGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutFrameContainerGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root with layout params
        // derived from the parent. The root is added by hand only when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_frame_container_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
