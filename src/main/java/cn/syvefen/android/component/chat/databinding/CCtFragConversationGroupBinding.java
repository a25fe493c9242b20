/*
 * Turns the c_ct_frag_conversation_group layout into an object whose final fields point at its
 * views, including the program's own view classes AudioRecordView, ChatGroupMediaMenu,
 * SwitchRecyclerView and ChatRoomMemberAvatarLayout alongside library ones such as AppBarLayout,
 * SwipeRefreshLayout and LottieAnimationView. inflate builds the tree and passes its root to bind,
 * which can also be called on an existing tree. bind looks up every required child by id in a
 * fixed order, casts each to its field's type and builds the instance only when all are found;
 * otherwise it throws, naming the first missing id. Apart from these references the object keeps
 * no state.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.view.SwitchRecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtFragConversationGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AudioRecordView audioRecordView;
    @NonNull
    public final ImageView bgIv;
    @NonNull
    public final ChatGroupMediaMenu chatMediaMenu;
    @NonNull
    public final FrameLayout flHead;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgOnemore;
    @NonNull
    public final ImageView imgVoice;
    @NonNull
    public final RelativeLayout linRoomLine;
    @NonNull
    public final SwitchRecyclerView listConversation;
    @NonNull
    public final LottieAnimationView lotChangeChatBg;
    @NonNull
    public final FrameLayout lotLayout;
    @NonNull
    public final SwipeRefreshLayout refreshConversation;
    @NonNull
    public final CoordinatorLayout relMain;
    @NonNull
    public final FrameLayout rlAnimation;
    @NonNull
    public final ChatRoomMemberAvatarLayout rlHead;
    @NonNull
    public final RelativeLayout rlVoice;
    /**
     * Not the same as rootView: this is a child FrameLayout that bind finds under R.id.root, while
     * getRoot returns the outer view that was handed to bind.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView tvBubble;
    @NonNull
    public final TextView tvBubbleHistoryNews;
    @NonNull
    public final TextView tvOnline;

    /**
     * Parameters are positional and many share a type (FrameLayout, ImageView, TextView,
     * RelativeLayout), so bind's constructor call must keep this exact order or views would go
     * into the wrong fields without any compile error.
     */
    private CCtFragConversationGroupBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull AudioRecordView audioRecordView, @NonNull ImageView bgIv, @NonNull ChatGroupMediaMenu chatMediaMenu, @NonNull FrameLayout flHead, @NonNull ImageView imgArrow, @NonNull ImageView imgOnemore, @NonNull ImageView imgVoice, @NonNull RelativeLayout linRoomLine, @NonNull SwitchRecyclerView listConversation, @NonNull LottieAnimationView lotChangeChatBg, @NonNull FrameLayout lotLayout, @NonNull SwipeRefreshLayout refreshConversation, @NonNull CoordinatorLayout relMain, @NonNull FrameLayout rlAnimation, @NonNull ChatRoomMemberAvatarLayout rlHead, @NonNull RelativeLayout rlVoice, @NonNull FrameLayout root, @NonNull TextView tvBubble, @NonNull TextView tvBubbleHistoryNews, @NonNull TextView tvOnline) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.audioRecordView = audioRecordView;
        this.bgIv = bgIv;
        this.chatMediaMenu = chatMediaMenu;
        this.flHead = flHead;
        this.imgArrow = imgArrow;
        this.imgOnemore = imgOnemore;
        this.imgVoice = imgVoice;
        this.linRoomLine = linRoomLine;
        this.listConversation = listConversation;
        this.lotChangeChatBg = lotChangeChatBg;
        this.lotLayout = lotLayout;
        this.refreshConversation = refreshConversation;
        this.relMain = relMain;
        this.rlAnimation = rlAnimation;
        this.rlHead = rlHead;
        this.rlVoice = rlVoice;
        this.root = root;
        this.tvBubble = tvBubble;
        this.tvBubbleHistoryNews = tvBubbleHistoryNews;
        this.tvOnline = tvOnline;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The local root here is the inflated outer view and is unrelated to the root field; false
        // makes inflate return it rather than parent, while parent still provides layout
        // parameters.
        View root = inflater.inflate(R.layout.c_ct_frag_conversation_group, parent, false);
        // Only valid with a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragConversationGroupBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, and a null result breaks out of this labeled block to
        // the error path, so id names the first missing view. For example, if every view through
        // refresh_conversation is found but rel_main is missing, the message ends in id/rel_main
        // and the views after it are never searched.
        missingId: {
            id = R.id.appBarLayout;
            // Each cast throws ClassCastException if the layout puts a view of another class under
            // this id; only absence takes the missing-view path.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.audioRecordView;
            AudioRecordView audioRecordView = (AudioRecordView) ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }

            id = R.id.bgIv;
            ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            // The id constants use underscores while the fields use camel case, so matching a
            // field to its view means reading the constant here, not the field name.
            id = R.id.chat_media_menu;
            ChatGroupMediaMenu chatMediaMenu = (ChatGroupMediaMenu) ViewBindings.findChildViewById(rootView, id);
            if (chatMediaMenu == null) {
                break missingId;
            }

            id = R.id.fl_head;
            FrameLayout flHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flHead == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.img_onemore;
            ImageView imgOnemore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgOnemore == null) {
                break missingId;
            }

            id = R.id.img_voice;
            ImageView imgVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }

            id = R.id.lin_room_line;
            RelativeLayout linRoomLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (linRoomLine == null) {
                break missingId;
            }

            id = R.id.list_conversation;
            // listConversation and refreshConversation are separate lookups; bind does not check
            // how they are nested, only that both ids are found under rootView.
            SwitchRecyclerView listConversation = (SwitchRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listConversation == null) {
                break missingId;
            }

            id = R.id.lot_change_chat_bg;
            LottieAnimationView lotChangeChatBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotChangeChatBg == null) {
                break missingId;
            }

            id = R.id.lot_layout;
            FrameLayout lotLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (lotLayout == null) {
                break missingId;
            }

            id = R.id.refresh_conversation;
            SwipeRefreshLayout refreshConversation = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshConversation == null) {
                break missingId;
            }

            id = R.id.rel_main;
            CoordinatorLayout relMain = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (relMain == null) {
                break missingId;
            }

            id = R.id.rl_animation;
            FrameLayout rlAnimation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAnimation == null) {
                break missingId;
            }

            id = R.id.rl_head;
            // The cast needs the view at rl_head to be a ChatRoomMemberAvatarLayout or a subclass
            // of it.
            ChatRoomMemberAvatarLayout rlHead = (ChatRoomMemberAvatarLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rl_voice;
            RelativeLayout rlVoice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVoice == null) {
                break missingId;
            }

            // Found like any other child; this lookup is what fills the root field, kept apart
            // from the rootView argument.
            id = R.id.root;
            FrameLayout root = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tv_bubble;
            TextView tvBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            id = R.id.tv_bubble_history_news;
            TextView tvBubbleHistoryNews = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleHistoryNews == null) {
                break missingId;
            }

            id = R.id.tv_online;
            TextView tvOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            // Casting rootView requires the layout's outer element to be a FrameLayout; a
            // different root throws ClassCastException here, after all 21 lookups succeeded.
            return new CCtFragConversationGroupBinding((FrameLayout) rootView, appBarLayout,
                    audioRecordView, bgIv, chatMediaMenu, flHead, imgArrow, imgOnemore, imgVoice,
                    linRoomLine, listConversation, lotChangeChatBg, lotLayout, refreshConversation,
                    relMain, rlAnimation, rlHead, rlVoice, root, tvBubble, tvBubbleHistoryNews,
                    tvOnline);
        }
        // getResourceName returns the package:id/name form of the id left by the failed step,
        // which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
