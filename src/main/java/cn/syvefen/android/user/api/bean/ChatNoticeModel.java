/*
 * Serializable bundle for one notice entry: a conversation, a system notice count, a timestamp,
 * and optional fans, entrance, preview and ad data.
 */
package cn.syvefen.android.user.api.bean;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.lib.common.bean.NoticeSystemCount;

import java.io.Serializable;
import java.util.HashMap;

public class ChatNoticeModel implements Serializable {
    public UserConversation userConversation;
    public NoticeSystemCount noticeSystemCount;
    public long timestamp;
    public FansInfo fansInfo;
    /**
     * extras starts as an empty map, so callers can put keys without a null check. Its values must
     * be Serializable for the model to serialize.
     */
    public HashMap<String, Object> extras = new HashMap<>();
    public OfficialEntranceInfo officialEntranceInfo;
    public MiracleHousePreview miracleHousePreview;
    public Object ringUnifiedAd;

    public ChatNoticeModel() {
    }
    /**
     * Sets only the first three fields; the rest keep their defaults.
     */
    public ChatNoticeModel(UserConversation userConversation, NoticeSystemCount noticeSystemCount, long timestamp) {
        this.userConversation = userConversation;
        this.noticeSystemCount = noticeSystemCount;
        this.timestamp = timestamp;
    }
}
