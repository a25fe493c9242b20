/*
 * Serializable holder for one match result: the two user ids, order source and id, matched user
 * info, an opening message, a display text and a countdown. Most fields are public and also have
 * getters and setters, so either path reads the same state.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.match;

import java.io.Serializable;

public class LoveRingMatchBean implements Serializable {

    public String loverId;
    public String userId;
    /** 订单来源，按照固定query格式 */
    public String orderSource;
    /** 金字塔匹配到用户信息 */
    public MatchInfo matchInfo;
    /** 默认开场白，客户端可直接用于消息发送 */
    public String content;
    /** 温暖的文案提示，只做展示，不用于信息发送，但内容可做埋点 */
    public String type;
    /** 匹配订单号 */
    public String orderId;

    /**
     * Unlike every other field, countdown has no getter or setter. Code must read the public int
     * directly, and it stays 0 if never set.
     */
    public int countdown;

    public String getLoverId() {
        return loverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setContent(String content){
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType(){
        return type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setLoverId(String loverId) {
        this.loverId = loverId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
