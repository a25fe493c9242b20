/*
 * Serializable bundle of music-station, background and climate option lists plus a SetInfo holding
 * one int.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Shares its simple name with java.util.Map, so code in this package that needs both must fully
 * qualify one.
 */
public class Map implements Serializable {
    public List<MusicStationModel> musicStationList;
    public List<BackgroundModel> backgroundList;
    public List<ClimateModel> climateList;
    public SetInfo setInfo;

    /**
     * Each list prints through its elements' own toString methods.
     */
    @Override
    public String toString() {
        // A null list is printed as "null"; setInfo is not printed.
        return "Map{" +
                "musicStationList=" + musicStationList +
                ", backgroundList=" + backgroundList +
                ", climateList=" + climateList +
                '}';
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing Map instance.
     */
    public static class SetInfo implements Serializable{
        public int value;
    }
}
