/*
 * Wraps IVoiceParty calls in static helpers. Each helper picks a RingApiFactory, asks it for the
 * service, and passes the resulting Observable and the caller's callback to toSubscribe. Different
 * helpers use different factories.
 */
package cn.syvefen.cpnt_voiceparty.api;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs;
import cn.syvefen.cpnt_voiceparty.bean.SearchChatRoomListResult;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class VoicePartyService {

    /**
     * 聊天室中是否有有新的聊天消息
     * @param roomId
     * @param subscribe
     */
    public static void checkSquareImMessage(String roomId, SimpleHttpCallback<Boolean> subscribe) {
        // Each helper picks its own factory; this one uses LIVE_API.
        RingApiFactory factory = ApiConstants.LIVE_API;
        factory.toSubscribe(factory.service(IVoiceParty.class).checkSquareImMessage(roomId), subscribe);
    }

    /**
     * 全量配置数据(群聊绑定banner)查询
     * @param type
     * @param subscribe
     */
    public static void getFieldConfig(int type, SimpleHttpCallback<FieldLevelConfigs> subscribe) {
        // The type value is sent as the field query parameter.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(IVoiceParty.class).getFieldConfig(type), subscribe);
    }

    /**
     * @param subscribe
     * @Description 是否展示群聊搜索
     */
    public static void groupChatSearchSwitch(SimpleHttpCallback<Boolean> subscribe) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(IVoiceParty.class).groupChatSearchSwitch(), subscribe);
    }

    /**
     * @param query    搜索关键字 用户昵称、群昵称、群唯一id、创建人昵称、创建人唯一id
     * @param ucode    群唯一id
     * @param searchId 关联的searchId
     * @param subscribe
     * @Description 搜索群聊
     */
    public static void searchRoom(String query, String ucode, String searchId, String tab, SimpleHttpCallback<SearchChatRoomListResult> subscribe) {
        // Only one of query or ucode needs text; when both are empty, no request is made and the
        // callback is never called.
        if (!TextUtils.isEmpty(query) || !TextUtils.isEmpty(ucode)) {
            RingApiFactory factory = ApiConstants.SEARCH_API;
            // The page size is fixed at 20 for every search.
            factory.toSubscribe(factory.service(IVoiceParty.class).searchRoom(query, ucode, searchId, 20, tab), subscribe);
        }
    }

}
