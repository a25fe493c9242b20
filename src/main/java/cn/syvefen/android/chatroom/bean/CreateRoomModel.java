/*
 * Serializable result of creating a room: outcome flag, room id, failure code and text, plus a
 * channel int and a status message.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * 创建房间返回值实体类
 */
public class CreateRoomModel implements Serializable {
    /**
     * 创建房间结果
     */
    public boolean createResult;
    /**
     * 创建成功获取的roomId
     */
    public String roomId;
    /**
     * 创建失败错误码
     */
    public int createFailedCode;
    /**
     * 创建失败情况说明
     */
    public String createFailedDesc;
    /**
     * GroupBaseResultBean.toCreateRoomModel does not set this or the next field.
     */
    public int rtcChannel;
    public String createRoomInvisibilityCloakOpenStatusMsg;
}
