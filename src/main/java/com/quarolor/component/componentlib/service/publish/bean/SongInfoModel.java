/*
 * Serializable song record whose identity rests on songMId alone. equals and hashCode read only
 * that field, so two instances with different songId but the same songMId count as equal in sets
 * and maps. canPlay folds the vip and playable fields into a single playback check.
 */
package com.quarolor.component.componentlib.service.publish.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class SongInfoModel implements Serializable  {

    /**
     * 歌曲id
     */
    public int songId;
    /**
     * 歌曲 音乐id
     */
    public String songMId;
    /**
     * 歌曲名称
     */
    public String songName;
    /**
     * 歌手
     */
    public String singerName;
    /**
     * 小图  图标
     */
    public String songPic;
    /**
     * 大图
     */
    public String songPicBig;
    /**
     * 音乐URL
     */
    public String songUrl;

    /**
     * 播放时长，单位毫秒
     */
    public int songPlayTime;

    public String postNumStr;

    /**
     * 是否点赞 音乐
     */
    public boolean praisedSong;

    /**
     * 是否是普通用户的 喜欢音乐
     */
    public int likeNum;

    /**
     * 收录在多少动态里
     */
    public int postNum;
    /**
     * 歌曲热度
     */
    public int popularNum;
    /**
     * H5分享页面
     */
    public String songH5Url;

    public long interactionTime;

    public int playable;
    public int vip;
    public String toast;


    /**
     * Returns false when vip is 1 or playable is 0. For example, vip 0 with playable 1 gives true,
     * and vip 1 with playable 1 gives false; the defaults (0, 0) give false.
     */
    public boolean canPlay() {
        return vip != 1 && playable != 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {

        // An argument whose songMId is null never matches, whatever this instance holds.
        return obj instanceof  SongInfoModel && ((SongInfoModel) obj).songMId != null && ((SongInfoModel) obj).songMId.equals(songMId);
    }

    @Override
    public int hashCode() {
        // A null songMId hashes to 0, which keeps the hash in step with equals.
        return songMId == null ? 0 : songMId.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out songH5Url, interactionTime, playable, vip and toast.
        return "SongInfoModel{" +
                "songId=" + songId +
                ", songMId='" + songMId + '\'' +
                ", songName='" + songName + '\'' +
                ", singerName='" + singerName + '\'' +
                ", songPic='" + songPic + '\'' +
                ", songPicBig='" + songPicBig + '\'' +
                ", songUrl='" + songUrl + '\'' +
                ", songPlayTime=" + songPlayTime +
                ", postNumStr='" + postNumStr + '\'' +
                ", praisedSong=" + praisedSong +
                ", likeNum=" + likeNum +
                ", postNum=" + postNum +
                ", popularNum=" + popularNum +
                '}';
    }
}
