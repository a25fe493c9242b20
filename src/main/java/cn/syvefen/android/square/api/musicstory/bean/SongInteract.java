/*
 * Request body for the song interaction call, holding an operation code and one song identifier.
 */
package cn.syvefen.android.square.api.musicstory.bean;

import java.io.Serializable;

/**
 * Description:音乐相关的实体类
 */
public class SongInteract implements Serializable {

    //参考MusicStoryService里面的常量.
    public int ops;

    /**
     * Stays null when the song is identified by songMId instead.
     */
    public Integer songId;

    public String songMId;


}
