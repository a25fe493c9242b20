/*
 * Conversation adapter that registers only the single-chat provider and maps each row to a view
 * type by chat type: chat type 1 becomes type 2, and every other chat type becomes type 1, which
 * that provider serves.
 */
package cn.syvefen.android.component.chat.adapter;

import cn.melvono.lib.ring_view.userheader.AvatarLifeHelper;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MsgFansAdapter extends MsgConversationAdapter {

    public MsgFansAdapter(ConversationListPresenter presenter, AvatarLifeHelper avatarLifeHelper, MyAvatarClick myAvatarClick) {
        // The presenter goes into the inherited field before the provider is built.
        this.presenter = presenter;
        addItemProvider(new MsgConversationSingleChatProvider(presenter, avatarLifeHelper, myAvatarClick, this));
    }

    @Override
    public int getItemType(@NotNull List<? extends ChatNoticeModel> data, int position) {
        if (data.get(position).userConversation.conversation.getChatType() == 1) {
            return 2;
        }
        return 1;
    }

}
