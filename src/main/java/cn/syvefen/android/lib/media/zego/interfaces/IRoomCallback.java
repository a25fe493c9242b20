package cn.syvefen.android.lib.media.zego.interfaces;

import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;

public interface IRoomCallback {

    /**
     * 自动重连回调通知
     *
     * @param code 内部错误码
     */
    void onAutoReconnectStop(int code);

    /**
     * 登录状态回调
     * @param roomId 房间ID
     * @param roomState 登录状态
     * @param errorCode 内部错误码 {@link ResultCode}
     */
    void onLoginEventOccur(int roomId, int roomState, ResultCode errorCode);

    /**
     * 网络质量差
     *
     * @param streamId 流id
     */
    void onNetWorkBad(String streamId);

    /**
     * 有新用户进房间
     *
     * @param userId   用户Id
     * @param userName 用户名称
     */
    void onLiveUserJoin(String userId, String userName);

    /**
     * 有用户离开房间
     *
     * @param userId   用户Id
     * @param userName 用户名称
     */
    void onLiveUserLeave(String userId, String userName);


    /**
     * 错误回调
     */
    void onError(int code);

    /**
     * 自定义命令接收
     *
     * @param content  消息主体
     * @param userId   用户id
     * @param userName 用户名称
     */
    void onRecvCustomCommand( String content, String userId, String userName);

    /**
     * token 即将过期时触发该回调
     */
    void onTokenWillExpired();

    /**
     * 需要提供登录 token
     */
    void onRequestLoginToken();


    /**
     * 需要提供推流 token
     * @param streamUid 流 id
     * @param block 回传 token
     */
    void onRequestPublishToken(String streamUid, IFetchTokenResultBlock block);

    /**
     * 本地视频流状态变化
     * @param status 状态
     */
    void onLocalVideoStateChanged(SLMediaPlayerState status);

    /**
     * No default javadoc; parameters follow the names of the underlying channel rejoin event.
     */
    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onLocalAudioStateChanged(SLMediaPlayerState state);

    void onRemoteAudioBad();

    /**
     * durtion is spelled as it stands; the value is the current position for the audio at path.
     */
    void onAudioPositionChanged(String path, long durtion);

    void onVideoPositionChanged(String path, long durtion);

    /**
     * Raw bytes as sent through IChatRoomEngine.sendMessage.
     */
    void onMessageReceived(byte[] text);

    /**
     * 连麦链接断开（需要重新推流）
     */
    void onConnectionLost();

    /**
     * 拉流质量提醒
     *
     * @param status  类型 SLPlayServiceType
     * @param quality 质量 SLPlayServiceQuality
     * @param delay   RTT毫秒，连麦会有变化
     * @param lost    丢包率，连麦会有变化
     */
    void onAudioQuality(String status, int quality, short delay, short lost);

}
