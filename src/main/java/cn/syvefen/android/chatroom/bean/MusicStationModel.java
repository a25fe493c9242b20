/*
 * BaseModule subclass describing a station: an int type, name, cover URL and music URL list;
 * toString prints every field, the list through its own toString.
 */
package cn.syvefen.android.chatroom.bean;

import java.util.List;

public class MusicStationModel extends BaseModule {
    public int type;
    public String name;
    public String coverImageUrl;
    public List<String> musicUrlList;

    @Override
    public String toString() {
        return "MusicStationModel{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", musicUrlList=" + musicUrlList +
                '}';
    }

    /**
     * Only accessor in the class; every other field is read directly.
     */
    public String getName() {
        return name;
    }
}
