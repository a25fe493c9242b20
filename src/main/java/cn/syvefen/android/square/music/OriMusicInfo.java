/*
 * Holds the parameters for playing one original sound: the MusicPost to play, whether to loop,
 * optional request headers, and free-form type, tag and source strings. All of them sit in public
 * mutable fields.
 */
package cn.syvefen.android.square.music;

import cn.syvefen.android.square.bean.MusicPost;

import java.util.Map;

public class OriMusicInfo {
    public MusicPost musicPost;
    public boolean looping;
    public Map<String, String> headers;
    public String type;
    public String tag;
    public String source;

    /**
     * 原音信息
     * @param musicPost 原音数据对象
     * @param looping 是否循环播放
     * @param headers 请求头
     * @param type 类型
     * @param tag 标识
     * @param source 来源
     */
    public OriMusicInfo(MusicPost musicPost, boolean looping, Map<String, String> headers, String type, String tag, String source) {
        this.musicPost = musicPost;
        this.looping = looping;
        this.headers = headers;
        this.type = type;
        this.tag = tag;
        this.source = source;
    }

    /**
     * Sets no headers, so the headers field stays null and any reader must treat null as having no
     * headers.
     */
    public OriMusicInfo(MusicPost musicPost, boolean looping, String type, String tag, String source) {
        this.musicPost = musicPost;
        this.looping = looping;
        this.type = type;
        this.tag = tag;
        this.source = source;
    }
}
