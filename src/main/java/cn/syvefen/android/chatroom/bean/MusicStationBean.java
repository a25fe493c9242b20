/*
 * Serializable page of MusicModel items paired with a cursor string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MusicStationBean implements Serializable {
    public List<MusicModel> musicList;
    public String musicCursor;
}
