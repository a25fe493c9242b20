/*
 * Routes chat-room requests from other components, registered under the router path
 * /service/chatRoom, to voice-party helpers. Free-gift calls go to the ChatRoomManager singleton,
 * bridge setup goes to BridgeRegistry, and the handleRoomSo request goes to RoomResUtil.checkSo. A
 * level-up push is handled on the UI thread in this order: its JSON is parsed into a LevelUpInfo,
 * the consume level is copied into the room's MyInfoInRoom when a RingHouseDriver exists, the
 * level is saved for the user, and the room UI is updated only when the user is in a room or on
 * the room list page.
 */
package cn.syvefen.cpnt_voiceparty.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chatroom.componentservice.RoomListService;
import cn.syvefen.android.client.component.middle.platform.bean.LevelUpInfo;
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack;
import cn.syvefen.android.lib.utils.RxUtils;
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom;
import cn.syvefen.cpnt_voiceparty.event.LevelUpEvent;
import cn.syvefen.cpnt_voiceparty.h5.ChatRoomBridgeModule;
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseExtensionKt;
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil;
import cn.syvefen.cpnt_voiceparty.util.ChatRoomManager;
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import app.jsbridge.BridgeRegistry;

/**
 * 描述：chatRoom提供对外服务的接口实现类
 */
@Router(path = "/service/chatRoom")
public class ChatRoomServiceImpl implements ChatRoomService {
    /**
     * Nothing is set up here, and the class has no fields, so none of the methods below depend on
     * init having run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void freeGiftGet(Activity activity, int sourceType, int receiveType) {
        ChatRoomManager.getInstance().freeGiftGet(activity, sourceType, receiveType);
    }

    @Override
    public void getNewFreeGift(Activity activity, int sourceType, int giftId) {
        ChatRoomManager.getInstance().getNewFreeGift(activity, sourceType, giftId);
    }

    /**
     * Each call builds a new ChatRoomBridgeModule, so repeated calls hand BridgeRegistry a fresh
     * module instance every time.
     */
    @Override
    public void initChatRoomPlugin() {
        BridgeRegistry.scanMethods(new ChatRoomBridgeModule());
    }

    @Override
    public void handleRoomSo(Context context, String pkgName, RoomSoReadyCallBack callBack) {
        // The outcome reaches the caller only through callBack, never through a return value.
        RoomResUtil.INSTANCE.checkSo(context, pkgName, callBack);
    }

    @Override
    public void handleRoomLevelUp(PushMsg push) {
        try {
            // Every later step, including reading the push, runs inside this block, so each early
            // return below only ends the block.
            RxUtils.runOnUiThread(b -> {
                // The level JSON is read from the entry keyed "extMap" inside the push's own
                // extMap, and a missing or empty entry ends handling with no changes.
                String model = push.extMap.get("extMap");
                if (TextUtils.isEmpty(model)) {
                    return;
                }
                LevelUpInfo upInfo = GsonUtils.jsonToEntity(model, LevelUpInfo.class);
                // If jsonToEntity gives null, handling stops before anything is saved.
                if (upInfo == null) {
                    return;
                }
                // A null RoomListService only makes the room-list half of the later check false.
                RoomListService roomListService = RingRouter.instance().service(RoomListService.class);
                // MyInfoInRoom is updated only when a driver exists and getX returns an object for
                // KEY_MY_INFO_IN_ROOM; that object gets the new level and is passed back through
                // provideX under the same key.
                if (RingHouseExtensionKt.getRingHouseDriver() != null) {
                    RingHouseDriver ringHouseDriver = RingHouseExtensionKt.getRingHouseDriver();
                    MyInfoInRoom info =
                            ringHouseDriver
                                    .getX(ProviderKey.INSTANCE.getKEY_MY_INFO_IN_ROOM());
                    if (info != null) {
                        info.setConsumeLevel(upInfo.getConsumeLevel());
                        RingHouseExtensionKt.getRingHouseDriver().provideX(ProviderKey.INSTANCE.getKEY_MY_INFO_IN_ROOM(), info);
                    }
                }
                // The level is saved even when no driver exists, and before the page checks, so it
                // is recorded even if nothing is shown.
                ChatRoomABTestUtil.INSTANCE.saveLevelUpInfo(DataCenter.getUserId(), upInfo.getConsumeLevel());
                IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
                // && binds tighter than ||. For example, on the room list page outside a room, the
                // driver level is still updated, but no LevelUpEvent is posted.
                if (service != null && service.isInChatRoomAndNoLevitate()//判断是否在房间内
                        || roomListService != null && roomListService.isChatRoomListTop()//判断是否在房间列表页
                ) {
                    Activity topActivity = AppListenerHelper.getTopActivity();
                    if (topActivity == null) {//判断activity是否存在
                        return;
                    }
                    // Updating the driver's own level is separate from the MyInfoInRoom update
                    // above and happens only after both the page check and the top-activity check
                    // pass.
                    if (RingHouseExtensionKt.getRingHouseDriver() != null) {
                        RingHouseExtensionKt.getRingHouseDriver().updateMyLevel(upInfo.getConsumeLevel());
                    }
                    if (service != null && service.isInChatRoomAndNoLevitate()) {//在房间内
                        MartianEvent.post(new LevelUpEvent(upInfo.getConsumeLevel()));
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
