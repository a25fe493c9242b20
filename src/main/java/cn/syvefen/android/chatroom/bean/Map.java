package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Shares its name with java.util.Map; importing both in one file forces a fully qualified name for
 * one of them.
 */
public class Map implements Serializable {
    public List<MusicStationModel> musicStationList;
    public List<BackgroundModel> backgroundList;
    public List<ClimateModel> climateList;
    public SetInfo setInfo;

    @Override
    public String toString() {
        // Throws NullPointerException if any of the three lists is null; setInfo is not printed.
        return "Map{" +
                "musicStationList=" + Arrays.toString(musicStationList.toArray()) +
                ", backgroundList=" + Arrays.toString(backgroundList.toArray()) +
                ", climateList=" + Arrays.toString(climateList.toArray()) +
                '}';
    }

    public static class SetInfo implements Serializable{
        public int value;
    }
}
