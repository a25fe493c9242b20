/*
 * Multi-type adapter for the conversation list. getItemType maps each ChatNoticeModel to one of
 * the ITEM_TYPE constants, and only a single-chat provider and a notice provider are registered to
 * draw rows. Any type without a registered provider is drawn by the single-chat provider. The
 * presenter is shared with the single-chat provider and holds the edit mode, which enableEditMode
 * changes before redrawing every row.
 */
package cn.syvefen.android.component.chat.adapter;

import cn.melvono.lib.ring_view.userheader.AvatarLifeHelper;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MsgConversationAdapter extends BaseProviderMultiAdapter<ChatNoticeModel> {

    public static final int ITEM_TYPE_SYSTEM = 0;

    public static final int ITEM_TYPE_SINGLE_CHAT = 1;

    public static final int ITEM_TYPE_GROUP_CHAT = 2;

    public static final int ITEM_TYPE_FANS = 3;

    public static final int ITEM_TYPE_SYSTEM_ROLE = 4;

    public static final int ITEM_TYPE_AD = 5;

    public static final int ITEM_TYPE_RELIEVE = 6;

    public static final int ITEM_TYPE_TWINKLE = 7;

    public static final int ITEM_TYPE_NOTICE = 10;

    public static final int ITEM_TYPE_SECOND_MP = 11;

    //消息盒子
    public static final int ITEM_TYPE_MSG_BOX = 12;

    protected ConversationListPresenter presenter;

    /**
     * Registers no providers and leaves presenter null, so enableEditMode needs the three-argument
     * constructor.
     */
    public MsgConversationAdapter() {
    }

    public static interface MyOnItemLongClickListener {
        void onItemLongClick(int index, ChatNoticeModel t);
    }

    /**
     * The edit mode is stored in the presenter, and a full refresh makes every row rebind in the
     * new mode.
     */
    public void enableEditMode(boolean enableEditMode) {
        presenter.setEditMode(enableEditMode);
        notifyDataSetChanged();
    }

    public interface MyAvatarClick {
        void onClickAvatar(UserConversation conversation);
    }

    public MsgConversationAdapter(ConversationListPresenter presenter, AvatarLifeHelper helper, MyAvatarClick myAvatarClick) {
        this.presenter = presenter;
        // The single-chat provider receives this adapter, the presenter, the avatar helper and the
        // avatar callback; it also serves as the fallback in getItemProvider.
        addItemProvider(new MsgConversationSingleChatProvider(presenter, helper, myAvatarClick, this));
        addItemProvider(new MsgConversationNoticeProvider(presenter));
    }

    /**
     * Types that no provider handles fall back to the single-chat provider.
     */
    @Override
    protected BaseItemProvider<ChatNoticeModel> getItemProvider(int viewType) {
        // A null result means no provider is registered for viewType.
        BaseItemProvider<ChatNoticeModel> provider = super.getItemProvider(viewType);
        return provider != null ? provider : super.getItemProvider(ITEM_TYPE_SINGLE_CHAT);
    }

    @Override
    public int getItemType(@NotNull List<? extends ChatNoticeModel> data, int position) {
        // Checks run in order and the first match wins: a preview beats fans info, which beats the
        // special user ids. For example, a model with both miracleHousePreview and fansInfo gets
        // ITEM_TYPE_RELIEVE.
        ChatNoticeModel chatNoticeModel = data.get(position);

        UserConversation userConversation = chatNoticeModel.userConversation;
        if (chatNoticeModel.miracleHousePreview != null) {
            return ITEM_TYPE_RELIEVE;
        }
        if (chatNoticeModel.fansInfo != null) {
            return ITEM_TYPE_FANS;
        }

        // "-10011" is matched on either the user or the conversation's target, so a notice row is
        // recognised even when user is null.
        if (userConversation != null && userConversation.user != null && "-10011".equals(userConversation.user.userIdEcpt)) {
            return ITEM_TYPE_NOTICE;
        }
        if (userConversation != null && userConversation.conversation != null && "-10011".equals(userConversation.conversation.getToUserId())) {
            return ITEM_TYPE_NOTICE;
        }
        if (userConversation != null && userConversation.user != null && "-10010".equals(userConversation.user.userIdEcpt)) {
            return ITEM_TYPE_SECOND_MP;
        }
        if (userConversation != null && userConversation.user != null && "-10012".equals(userConversation.user.userIdEcpt)) {
            return ITEM_TYPE_MSG_BOX;
        }
        // Without a conversation there is no chat type to read, so the row defaults to single
        // chat.
        if (userConversation == null || userConversation.conversation == null) {
            return ITEM_TYPE_SINGLE_CHAT;
        }
        // 会话类型 1 为群聊
        if (userConversation.conversation.getChatType() == 1) {
            return ITEM_TYPE_GROUP_CHAT;
        } else {
            // Non-group chats whose target is an MP id get the system-role type. For example, a
            // chatType other than 1 with a non-MP target gives ITEM_TYPE_SINGLE_CHAT.
            if (MpChatViewState.isMpChatId(userConversation.conversation.getToUserId())) {
                return ITEM_TYPE_SYSTEM_ROLE;
            } else {
                return ITEM_TYPE_SINGLE_CHAT;
            }
        }
    }
}
