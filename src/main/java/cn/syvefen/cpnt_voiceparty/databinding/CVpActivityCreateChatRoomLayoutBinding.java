/*
 * Wraps the create-chat-room layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree from the layout resource and
 * hands it to bind. bind finds each required child by id, casts it and passes all of them to the
 * private constructor. A lookup that comes back null stops bind at once with a
 * NullPointerException naming the missing resource, so a returned binding has every field set.
 * Fields are final and assigned once, so a binding stays tied to the one tree it was built from.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.TagRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityCreateChatRoomLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object as rlRoomName, because
     * bind stores the root in that field too.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etRoomName;

    @NonNull
    public final FrameLayout flBgContainer;

    @NonNull
    public final ConstraintLayout groupContainer;

    /**
     * Typed as plain View, so bind does no cast here and a view of any class carrying this id is
     * accepted.
     */
    @NonNull
    public final View imageClose;

    @NonNull
    public final ImageView imgJoinStatus;

    @NonNull
    public final LinearLayout llRoomName;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it is never a separate
     * child view.
     */
    @NonNull
    public final LinearLayout rlRoomName;

    @NonNull
    public final RecyclerView rvClassify;

    /**
     * TagRecyclerView is this module's widget class; the cast in bind throws ClassCastException if
     * the layout puts a view of another class under this id.
     */
    @NonNull
    public final TagRecyclerView rvRoomTag;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvFirstHistoryName;

    @NonNull
    public final TextView tvHistoryMore;

    @NonNull
    public final TextView tvHistoryTitle;

    @NonNull
    public final TextView tvJoinPromt;

    @NonNull
    public final TextView tvPartyShow;

    @NonNull
    public final TextView tvPlayType;

    @NonNull
    public final TextView tvRandom;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout vgHistoryName;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null; the
     * arguments follow the field order.
     */
    private CVpActivityCreateChatRoomLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etRoomName, @NonNull FrameLayout flBgContainer,
            @NonNull ConstraintLayout groupContainer, @NonNull View imageClose,
            @NonNull ImageView imgJoinStatus, @NonNull LinearLayout llRoomName,
            @NonNull LinearLayout rlRoomName, @NonNull RecyclerView rvClassify,
            @NonNull TagRecyclerView rvRoomTag, @NonNull TextView tvConfirm,
            @NonNull TextView tvFirstHistoryName, @NonNull TextView tvHistoryMore,
            @NonNull TextView tvHistoryTitle, @NonNull TextView tvJoinPromt,
            @NonNull TextView tvPartyShow, @NonNull TextView tvPlayType,
            @NonNull TextView tvRandom, @NonNull TextView tvTitle,
            @NonNull ConstraintLayout vgHistoryName) {
        this.rootView = rootView;
        this.etRoomName = etRoomName;
        this.flBgContainer = flBgContainer;
        this.groupContainer = groupContainer;
        this.imageClose = imageClose;
        this.imgJoinStatus = imgJoinStatus;
        this.llRoomName = llRoomName;
        this.rlRoomName = rlRoomName;
        this.rvClassify = rvClassify;
        this.rvRoomTag = rvRoomTag;
        this.tvConfirm = tvConfirm;
        this.tvFirstHistoryName = tvFirstHistoryName;
        this.tvHistoryMore = tvHistoryMore;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvJoinPromt = tvJoinPromt;
        this.tvPartyShow = tvPartyShow;
        this.tvPlayType = tvPlayType;
        this.tvRandom = tvRandom;
        this.tvTitle = tvTitle;
        this.vgHistoryName = vgHistoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityCreateChatRoomLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityCreateChatRoomLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent is still passed so the root's layout params
        // are made for that container, and attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.c_vp_activity_create_chat_room_layout, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityCreateChatRoomLayoutBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so when a lookup fails and the block is left, id still
        // holds the failing id for the exception message.
        int id;
        // The labeled block gives one exit for every failure: any break skips the constructor call
        // and lands on the throw after the block. Lookups run top to bottom, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.et_room_name;
            // findChildViewById searches below the root and yields null when no descendant carries
            // the id; the cast then gives the field its concrete type.
            EditText etRoomName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etRoomName == null) {
                break missingId;
            }

            id = R.id.fl_bg_container;
            FrameLayout flBgContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBgContainer == null) {
                break missingId;
            }

            id = R.id.groupContainer;
            ConstraintLayout groupContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupContainer == null) {
                break missingId;
            }

            id = R.id.image_close;
            View imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.img_join_status;
            ImageView imgJoinStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgJoinStatus == null) {
                break missingId;
            }

            id = R.id.ll_room_name;
            LinearLayout llRoomName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRoomName == null) {
                break missingId;
            }

            // The root is reused rather than searched for, because findChildViewById looks only
            // among the root's descendants; there is no null check and no missing-id path for this
            // field.
            LinearLayout rlRoomName = (LinearLayout) rootView;

            id = R.id.rv_classify;
            RecyclerView rvClassify = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvClassify == null) {
                break missingId;
            }

            id = R.id.rv_room_tag;
            TagRecyclerView rvRoomTag = (TagRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRoomTag == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_first_history_name;
            TextView tvFirstHistoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirstHistoryName == null) {
                break missingId;
            }

            id = R.id.tv_history_more;
            TextView tvHistoryMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryMore == null) {
                break missingId;
            }

            id = R.id.tv_history_title;
            TextView tvHistoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTitle == null) {
                break missingId;
            }

            id = R.id.tv_join_promt;
            TextView tvJoinPromt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvJoinPromt == null) {
                break missingId;
            }

            id = R.id.tv_party_show;
            TextView tvPartyShow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPartyShow == null) {
                break missingId;
            }

            id = R.id.tv_play_type;
            TextView tvPlayType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlayType == null) {
                break missingId;
            }

            id = R.id.tv_random;
            TextView tvRandom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRandom == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vg_history_name;
            ConstraintLayout vgHistoryName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vgHistoryName == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view. The cast of the root to
            // LinearLayout throws ClassCastException if the inflated layout has a root of another
            // type.
            return new CVpActivityCreateChatRoomLayoutBinding((LinearLayout) rootView, etRoomName,
                    flBgContainer, groupContainer, imageClose, imgJoinStatus, llRoomName, rlRoomName,
                    rvClassify, rvRoomTag, tvConfirm, tvFirstHistoryName, tvHistoryMore,
                    tvHistoryTitle, tvJoinPromt, tvPartyShow, tvPlayType, tvRandom, tvTitle,
                    vgHistoryName);
        }
        // Turns the failing integer id into its resource name, in the form package:type/entry, so
        // the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view always ends in this exception, so callers never receive a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
