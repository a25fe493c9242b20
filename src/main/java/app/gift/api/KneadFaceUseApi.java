package app.gift.api;

import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.syvefen.ringgift.api.IGiftService;
import com.syvefen.ringgift.bean.BackPackInfo;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.NewFoolishGiftInfo;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * Callback form of the gift calls of IGiftService that the chat, home page and room code make:
 * each one subscribes its endpoint with the given callback. Gift giving, the backpack and the
 * free gift go through the pay host, as the other gift calls do (GroupChatApi, GiftPanelDialog,
 * GiftApi's backpack); the beauty-avatar gift through the api host.
 */
public class KneadFaceUseApi {

    private static IGiftService pay() {
        return ApiConstants.PAY.service(IGiftService.class);
    }

    /**
     * Gives a gift to the user, as GroupChatApi.giftHeartfelt does: type 0 a gift bought now, 1 one
     * from the backpack; a zero postId is left out.
     */
    public static void send(int type, String targetUserIdEcpt, String giftId, Long postId, int source,
                            SimpleHttpCallback<GiftHeartfeltResult> callback) {
        Long post = postId == null || postId == 0L ? null : postId;
        if (type == 0) {
            ApiConstants.PAY.toSubscribe(pay().giftHeartfeltV3(targetUserIdEcpt, giftId, post, source, null), callback);
        } else if (type == 1) {
            ApiConstants.PAY.toSubscribe(pay().giveBackPackGiftForHeart(targetUserIdEcpt, giftId, post, source, null), callback);
        }
    }

    /** 点亮智能体: light (actionType "1") or put out the ringmate with the backpack item. */
    public static void lightRingmate(String targetUserIdEcpt, String actionType, String itemId, String backpackId,
                                     SimpleHttpCallback<Object> callback) {
        ApiConstants.PAY.toSubscribe(pay().lightRingmate(targetUserIdEcpt, actionType, itemId, backpackId), callback);
    }

    /** 赠送美颜滤镜: the gift's beauty avatar is used. */
    public static void useKneadFaceImage(String giftId, String avatarName, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IGiftService.class).useGiftAvatar(giftId, avatarName), callback);
    }

    /** The post's gift summary. */
    public static void getGiftMap(long postId, SimpleHttpCallback<GiftMap> callback) {
        ApiConstants.PAY.toSubscribe(pay().giftFastLook(postId), callback);
    }

    /** Whether a free (limited-time) gift is there to take. */
    public static void checkFreeGift(SimpleHttpCallback<Boolean> callback) {
        ApiConstants.PAY.toSubscribe(pay().freeGiftFetch(), callback);
    }

    /** The free gift on offer for the scene. */
    public static void getFreeGiftInfo(int scene, SimpleHttpCallback<NewFoolishGiftInfo> callback) {
        ApiConstants.PAY.toSubscribe(pay().freeGiftGet(scene), callback);
    }

    /**
     * One page of the backpack (v1/backpack/list), as GiftApi.fetchBackPackList asks for it: lastId and
     * pageCursor place the page ("0" and "" the first), pageSize its length; the default sort order (0)
     * and no second scene. (Judgement: the room's gift-panel check passes (94, "0", 1, "") and only wants
     * to know whether the backpack holds a gift, which a page of one answers.)
     */
    public static void getBackPackInfo(int sceneId, String lastId, int pageSize, String pageCursor,
                                       SimpleHttpCallback<BackPackInfo> callback) {
        ApiConstants.PAY.toSubscribe(pay().getV1BackPackList(sceneId, lastId, 0, pageSize, pageCursor, null), callback);
    }

    /** Takes the free gift package; it goes into the backpack. */
    public static void receiveFreeGift(String packageId, SimpleHttpCallback<Object> callback) {
        ApiConstants.PAY.toSubscribe(pay().freeGiftPost(packageId), callback);
    }
}
