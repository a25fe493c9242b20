/*
 * Deprecated chat room service covering room level-up pushes, free gift requests keyed by source
 * and roundId, and plugin initialisation. It also has handleRoomSo, which takes a msgId and
 * reports back through RoomSoReadyCallBack.
 */
package cn.syvefen.android.client.component.middle.platform.service.chatroom;

import android.app.Activity;
import android.content.Context;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack;
import cn.syvefen.imlib.msg.push.PushMsg;

@Deprecated
public interface ChatRoomService extends IComponentService {

    void handleRoomLevelUp(PushMsg pushMsg);
    void getNewFreeGift(Activity activity, int source, int roundId);
    void freeGiftGet(Activity activity, int source, int roundId);

    /**
     * 初始化聊天室插件
     */
    void initChatRoomPlugin();

    void handleRoomSo(Context context,String msgId,RoomSoReadyCallBack roomSoReadyCallBack);
}
