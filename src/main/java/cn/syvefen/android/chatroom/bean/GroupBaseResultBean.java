/*
 * Serializable group-chat result carrying a success flag, outcome, room id and failure details,
 * convertible into a CreateRoomModel.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * desc: 群聊统一返回bean
 * <p>
 * se{@link cn.syvefen.android.chatroom.bean.CreateRoomModel}
 */
public class GroupBaseResultBean implements Serializable {
    public boolean success;
    /**
     * 返回房间id
     */
    public String roomId;
    public boolean result;
    public int failedCode;
    public String failedDesc;

    /**
     * 转换为创建房间返回值
     */
    public CreateRoomModel toCreateRoomModel() {
        // Copies roomId, result, failedCode and failedDesc one to one; success is not carried
        // over, and the new object's rtcChannel and status message keep their defaults, 0 and
        // null.
        CreateRoomModel createRoomModel = new CreateRoomModel();
        createRoomModel.roomId = roomId;
        createRoomModel.createResult = result;
        createRoomModel.createFailedCode = failedCode;
        createRoomModel.createFailedDesc = failedDesc;
        return createRoomModel;
    }
}
