/*
 * Answers room-list questions for other components under the router path /service/roomList. It
 * builds an explicit Intent for ChatRoomListActivity and reports whether that activity is on top,
 * as read from AppListenerHelper.
 */
package cn.syvefen.cpnt_voiceparty.service;

import android.content.Context;
import android.content.Intent;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chatroom.componentservice.RoomListService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity;

import org.jetbrains.annotations.NotNull;

@Router(path = "/service/roomList")
public class RoomListServiceImpl implements RoomListService {
    @Override
    public void init(Context context) {

    }

    @NotNull
    @Override
    public Intent getIntentForChatRoomListActivity(Context context) {
        return new Intent(context, ChatRoomListActivity.class);
    }

    @Override
    public boolean isChatRoomListTop() {
        // A null top activity gives false, because instanceof is false for null.
        return AppListenerHelper.getTopActivity() instanceof ChatRoomListActivity;
    }
}
