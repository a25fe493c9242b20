/*
 * Collects headers, post and url and copies them into a new Music on build; looping is never set,
 * so it stays false.
 */
package cn.syvefen.android.square.music;

import cn.syvefen.android.square.bean.MusicPost;

import java.util.Map;

public class MusicBuilder {

    private Map<String, String> headers;
    private MusicPost musicPost;
    private String url;

    public Music build() {
        Music music = new Music();
        music.headers = headers;
        music.musicPost = musicPost;
        music.url = url;

        return music;
    }

    public MusicBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * The post's url overwrites url, so only a later setUrl call wins over it.
     */
    public MusicBuilder setMusicPost(MusicPost musicPost) {
        this.musicPost = musicPost;
        if (musicPost != null)
            this.url = musicPost.url;
        return this;
    }

    public MusicBuilder setUrl(String url) {
        this.url = url;
        return this;
    }
}
