/*
 * Serializable payload of a heartfelt-gift send: toast text, the receiving user ids, the sent
 * GiftInfo, a notice and a rank.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 发送心动礼物的结果
 */
public class GiftHeartfeltResult implements Serializable  {
    /**
     * 提示信息
     */
    public String toast;
    /**
     * 收到礼物的用户
     */
    public List<String> receiveGiftUserIds;
    public GiftInfo xdGift;
    public String notice;
    /**
     * 排名
     */
    public int postRank;

}
