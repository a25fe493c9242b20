/*
 * Plain public-field holder passed to IChatRoomEngine.playKTVEncryptAudio. Nothing here validates
 * or defaults the values, so an unset string stays null and an unset int stays 0.
 */
package cn.syvefen.android.lib.media.zego.beans;

import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;

public class PlayKTVParams {
    public String audioUniId;
    public String chorusChannelId;
    public String chorusToken;
    public String curSingerUid;
    /**
     * 解密回调
     */
    public IMediaPlayerDecryptBlock fileReader;
    /**
     * ktv 本地播放音量
     */
    public int playbackSignalVolume;
    public int role;
    /**
     * 资源地址
     */
    public String url;
}
