/*
 * Supplies the analytics page id and a fixed parameter map for the group chat room list page.
 */
package cn.syvefen.cpnt_voiceparty;

import cn.syvefen.android.lib.analyticsV2.IPageParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 群聊房间列表
 */

public class ChatRoomListParams implements IPageParams {

    @Override
    public Map<String, Object> params() {
        // A new map is built on every call, with Source always set to "2", so a caller can modify
        // it without affecting later calls.
        Map<String, Object> map = new HashMap<>( 8 );
        map.put( "Source", "2" );
        return map;
    }

    @Override
    public String id() {
        return "GroupChat_RoomList";
    }
}
