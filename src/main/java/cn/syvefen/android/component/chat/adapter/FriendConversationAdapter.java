/*
 * Lists chat conversations and notices as one multi-type list. getItemType assigns each
 * ChatNoticeModel a view-type code by checking its fields in a fixed order. The base adapter then
 * picks the registered provider for that code to render the row, and a code with no provider is
 * drawn by the single-chat provider. The presenter is shared with both providers and also holds
 * the edit mode that enableEditMode switches before refreshing all rows.
 */
package cn.syvefen.android.component.chat.adapter;

import cn.melvono.lib.ring_view.userheader.AvatarLifeHelper;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.presenter.FriendListPresenter;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FriendConversationAdapter extends BaseProviderMultiAdapter<ChatNoticeModel> {

    public static final int ITEM_TYPE_SYSTEM = 0;
    public static final int ITEM_TYPE_SINGLE_CHAT =1;

    public static final int ITEM_TYPE_GROUP_CHAT =2;
    public static final int ITEM_TYPE_FANS =3;

    public static final int ITEM_TYPE_SYSTEM_ROLE = 4;

    public static final int ITEM_TYPE_AD = 5;

    public static final int ITEM_TYPE_RELIEVE = 6;
    public static final int ITEM_TYPE_TWINKLE = 7;

    public static final int ITEM_TYPE_NOTICE = 10;

    public static final int ITEM_TYPE_SECOND_MP = 11;

    public static final int ITEM_TYPE_MSG_BOX = 12;
    
    /**
     * Null when the no-argument constructor is used, in which case enableEditMode cannot be
     * called.
     */
    protected FriendListPresenter presenter;
    
    public FriendConversationAdapter() {}

    
    public FriendConversationAdapter(FriendListPresenter presenter, AvatarLifeHelper avatarLifeHelper, MyAvatarClick myAvatarClick) {
        this.presenter = presenter;
        // Only the single-chat and notice providers are registered. Types that no provider handles
        // fall back to the single-chat provider in getItemProvider.
        addItemProvider(new FriendConversationSingleChatProvider(presenter, avatarLifeHelper,myAvatarClick,this));
        addItemProvider(new FriendConversationNoticeProvider(presenter));
    }

    @Override
    protected BaseItemProvider<ChatNoticeModel> getItemProvider(int viewType) {
        BaseItemProvider<ChatNoticeModel> provider = super.getItemProvider(viewType);
        // super returns null for a type nobody registered; e.g. a group row, type 2, then gets
        // whatever provider is returned for ITEM_TYPE_SINGLE_CHAT.
        return provider != null ? provider : super.getItemProvider(ITEM_TYPE_SINGLE_CHAT);
    }

    @Override
    public int getItemType(@NotNull List<? extends ChatNoticeModel> data, int position) {
        // The first matching check wins, so a row with miracleHousePreview is RELIEVE even if it
        // also has fansInfo or one of the special ids.
        ChatNoticeModel chatModel = data.get(position);
        UserConversation userConversation = chatModel.userConversation;

        // Once the special ids are ruled out, a row without a conversation is a single chat.
        if (chatModel.miracleHousePreview != null) {
            return ITEM_TYPE_RELIEVE;
        } else if (chatModel.fansInfo != null) {
            return ITEM_TYPE_FANS;
        } else if (userConversation != null
                && userConversation.user != null
                && "-10011".equals(userConversation.user.userIdEcpt)) {
            return ITEM_TYPE_NOTICE;
        } else if (userConversation != null
                && userConversation.conversation != null
                && "-10011".equals(userConversation.conversation.getToUserId())) {
            return ITEM_TYPE_NOTICE;
        } else if (userConversation != null
                && userConversation.user != null
                && "-10010".equals(userConversation.user.userIdEcpt)) {
            return ITEM_TYPE_SECOND_MP;
        } else if (userConversation != null
                && userConversation.user != null
                && "-10012".equals(userConversation.user.userIdEcpt)) {
            return ITEM_TYPE_MSG_BOX;
        } else if (userConversation == null || userConversation.conversation == null) {
            return ITEM_TYPE_SINGLE_CHAT;
        } else if (userConversation.conversation.getChatType() == 1) {
            return ITEM_TYPE_GROUP_CHAT;
        } else if (MpChatViewState.isMpChatId(userConversation.conversation.getToUserId())) {
            return ITEM_TYPE_SYSTEM_ROLE;
        }
        // Any other conversation, including one whose target isMpChatId rejects, is treated as a
        // single chat.
        return ITEM_TYPE_SINGLE_CHAT;
    }

    /**
     * 设置是否为编辑模式
     */
    public void enableEditMode(boolean isEdit) {
        // The presenter is updated before notifyDataSetChanged, so every row rebinds after the
        // mode has changed.
        presenter.setEditMode(isEdit);
        notifyDataSetChanged();
    }
    

    public interface MyOnItemLongClickListener {
        void onItemLongClick(int position,ChatNoticeModel item);
    }

    public interface MyAvatarClick {
        /**
         * The implementation is handed to the single-chat provider by the three-argument
         * constructor.
         */
        void onClickAvatar(UserConversation userConversation);
    }
}
