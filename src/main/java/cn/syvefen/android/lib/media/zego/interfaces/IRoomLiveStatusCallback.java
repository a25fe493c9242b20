package cn.syvefen.android.lib.media.zego.interfaces;

import cn.syvefen.android.lib.media.ResultCode;

import com.zego.chatroom.manager.room.FetchTokenResultBlock;

/**
 * Wraps the Zego live-status events using app types: ids as Strings and a ResultCode.
 */
public interface IRoomLiveStatusCallback {
    /**
     * 登录房间流状态回调
     * @param roomId 房间号
     * @param streamId 流id
     * @param code 内部错误码 {@link ResultCode}
     */
    void onLiveStatusChange(String roomId, String streamId, ResultCode code);

    /**
     * 音视频上下行状态
     *
     * @param roomId        ：房间 id
     * @param streamId      ：流 id
     * @param extraInfoJson ：json 格式
     */
    void onExtraInfoUpdate(String roomId, String streamId, String extraInfoJson);

    /**
     * 音量
     *
     * @param roomId     房间id
     * @param streamId  用户流Id
     * @param soundLevel 声音大小
     */
    void onGetSoundLevel(String roomId, String streamId, float soundLevel);

    /**
     * 直播重连状态回调通知
     * @param roomId 房间ID
     * @param streamId 流ID
     * @param error 内部错误码
     */
    void onLiveReconnectStop(String roomId, String streamId, int error);

    /**
     * Takes the Zego FetchTokenResultBlock, not IFetchTokenResultBlock as IRoomCallback does.
     */
    void fetchPublishToken(FetchTokenResultBlock block);
}
