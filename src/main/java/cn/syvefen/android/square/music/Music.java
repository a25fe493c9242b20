/*
 * Describes one track for the players: its url, optional request headers, looping flag and source
 * MusicPost, with checks that match by url.
 */
package cn.syvefen.android.square.music;

import android.text.TextUtils;

import cn.syvefen.android.square.bean.MusicPost;

import java.util.Map;

public class Music {

    public MusicPost musicPost;
    public String url;
    public boolean looping;
    public Map<String, String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public MusicPost getMusicPost() {
        return musicPost;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSame(String url) {
        return url != null && url.equals(this.url);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * A null post is ignored; otherwise url is replaced by the post's url.
     */
    public void setMusicPost(MusicPost musicPost) {
        if (musicPost == null)
            return;

        this.url = musicPost.url;
        this.musicPost = musicPost;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A post with a null or empty url never matches, even if this url is also empty.
     */
    public boolean isSame(MusicPost info) {
        return info != null && !TextUtils.isEmpty(info.url) && info.url.equals(url);
    }

}
