/*
 * One music track to play: id, url, looping flag, name, author, cover and optional request
 * headers. Identity rests on the id alone, because equals and hashCode compare only mId. Two
 * entities with the same id but different urls therefore count as the same track in sets and maps.
 */
package cn.syvefen.android.lib.common.bean;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class MusicEntity {

    private String mId;
    private String mUrl;
    /**
     * Stays true unless setLooping(false) is called, since no constructor takes it.
     */
    private boolean mLooping = true;
    private String mMusicName;
    private String mMusicAuthor;
    private String mMusicCover;
    // 请求的header
    private HashMap<String, String> mHeaders;

    public MusicEntity(String id, String url) {
        this.mId = id;
        this.mUrl = url;

    }


    /**
     * The header map is stored by reference, so later changes to the caller's map show up here.
     */
    public MusicEntity(String id, String url, HashMap<String, String> header) {
        this.mId = id;
        this.mUrl = url;
        this.mHeaders = header;

    }

    public MusicEntity(String id, String url, String musicName, String musicAuthor, String musicCover) {
        this.mId = id;
        this.mUrl = url;
        this.mMusicName = musicName;
        this.mMusicAuthor = musicAuthor;
        this.mMusicCover = musicCover;
    }

    /**
     * With a null id, equality falls back to identity: a different instance never matches, even if
     * it also has a null id.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj instanceof MusicEntity && this.mId != null) {
            return this.mId.equals(((MusicEntity) obj).mId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same id gives the same hash, and a null id uses the identity
        // hash. Changing the id through setId while the entity sits in a HashSet or HashMap key
        // leaves it filed under its old hash.
        return mId != null ? mId.hashCode() : super.hashCode();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        this.mLooping = looping;
    }

    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(HashMap<String, String> mHeaders) {
        this.mHeaders = mHeaders;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public void setMusicName(String mMusicName) {
        this.mMusicName = mMusicName;
    }

    public String getMusicAuthor() {
        return mMusicAuthor;
    }

    public void setMusicAuthor(String mMusicAuthor) {
        this.mMusicAuthor = mMusicAuthor;
    }

    public String getMusicCover() {
        return mMusicCover;
    }

    public void setMusicCover(String mMusicCover) {
        this.mMusicCover = mMusicCover;
    }
}
