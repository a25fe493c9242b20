/*
 * Mutable, serializable record of a room's mood setup: a radio station track, an atmosphere
 * (climate) sound, or a background image. Each setter switches whichSelect to its own mode and
 * copies the chosen model's id, name and URLs into flat fields that callers read directly. Radio
 * and climate selection clear each other's models. Background selection overwrites only the
 * background fields and leaves the music fields as they were. getNextUrl moves through the station
 * list stored by setRadioConfig, so that setter must run first for getNextUrl to change anything.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chatroom.bean.BackgroundModel;
import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel;

import java.io.Serializable;

@ClassExposed
public class RoomMoodConfig implements Serializable {
    /**
     * Values written to whichSelect by the radio setters, setClimateConfig and setBgConfig
     * respectively.
     */
    public static final int RADIO = 1;
    public static final int CLIMATE = 2;
    public static final int BACKGROUND = 3;

    //当前选中的执行的数据类型 无0 音频1 气氛2 背景3
    public int whichSelect = 0;

    //电台id
    public long radioId;
    /**
     * Text fields start as empty strings, and setClimateConfig resets this one to empty again.
     */
    public String radioName = "";
    //音乐cursor
    public String musicCursor = "0";
    //音乐id
    public long musicId;
    /**
     * Overwritten by each music selection: it holds the station track name in radio mode or the
     * climate name in climate mode.
     */
    public String musicName = "";
    //音乐url
    public String musicUrl = "";
    //音量  保持50
    public int volume = 50;
    //气氛id
    public long climateId;
    //气氛标题
    public String climateName = "";
    //背景id
    public long bgId;
    //背景url
    public String bgUrl = "";
    //电台封面
    public String coverImageUrl = "";
    //气氛封面
    public String atmosphereImageUrl = "";
    //是否点击了音乐
    public boolean isClickMusic;


    /**
     * Set only by setRadioConfig and cleared by setClimateConfig; getNextUrl reads musicList from
     * it.
     */
    public MusicStationBean musicStationBean;  //当前电台选中的电台歌曲列表
    //气氛  当前选中的music
    public ClimateModel climateModel;
    /**
     * Set by setBgConfig and cleared by setClimateConfig.
     */
    public BackgroundModel backgroundModel;
    public MusicStationModel musicStationModel;
    public int musicPos;//从电台列表中当前选中歌曲的位置

    /**
     * Maps a background data model's name, URL and media id onto a chatroom BackgroundModel; a
     * null source gives null.
     */
    public static BackgroundModel convertTo(BackgroundDataModel source) {
        if (source == null) {
            return null;
        }
        BackgroundModel target = new BackgroundModel();
        target.name = source.getName();
        target.backgroundUrl = source.getBackgroundUrl();
        target.id = source.getMediaId();
        return target;
    }

    /**
     * Moves musicPos forward by one, then loads that track's id, URL and name from the stored
     * station list. Example: with a list of 3 and musicPos 1, the call sets musicPos to 2 and
     * loads item 2. A further call sets musicPos to 3, which is past index 2, so the track fields
     * keep their values while musicPos keeps growing. With no stored list, only musicPos changes.
     */
    public void getNextUrl() {
        musicPos = musicPos + 1;
        if (musicStationBean != null) {
            if (musicStationBean.musicList.size() != 0) {
                if (musicPos <= musicStationBean.musicList.size() - 1) {
                    musicId = musicStationBean.musicList.get(musicPos).id;
                    musicUrl = musicStationBean.musicList.get(musicPos).musicUrl;
                    musicName = musicStationBean.musicList.get(musicPos).name;
                }
            }
        }
    }

    /**
     * Records a radio choice from plain ids and names, without touching the stored station model,
     * list, URL or cover.
     */
    public void setRadioUserConfig(long radioId,
                                   String radioName,
                                   long musicId,
                                   String musicName) {
        this.radioId = radioId;
        this.radioName = radioName;
        this.musicId = musicId;
        this.musicName = musicName;
        this.whichSelect = RADIO;
    }

    /**
     * Both models must be non-null or nothing changes. musicPos must be a valid index into
     * musicStationBean.musicList, because the track id, name and URL are read at that position.
     */
    public void setRadioConfig(MusicStationModel musicStationModel, MusicStationBean musicStationBean, int musicPos) {
        if (musicStationModel == null || musicStationBean == null) {
            return;
        }
        this.musicStationModel = musicStationModel;
        this.musicStationBean = musicStationBean;
        // Clears the climate model but leaves climateId, climateName and the background model as
        // they were.
        this.climateModel = null;
        this.musicPos = musicPos;
        this.musicCursor = musicStationBean.musicCursor;
        this.radioId = musicStationModel.id;
        this.radioName = musicStationModel.name;
        this.coverImageUrl = musicStationModel.coverImageUrl;
        this.musicId = musicStationBean.musicList.get(musicPos).id;
        this.musicName = musicStationBean.musicList.get(musicPos).name;
        this.musicUrl = musicStationBean.musicList.get(musicPos).musicUrl;
        // Marks the music as chosen through a station; setClimateConfig sets this back to false.
        this.isClickMusic = true;
        this.whichSelect = RADIO;

    }

    /**
     * Switches to climate mode. It drops the station and background models, zeroes radioId and
     * bgId, and copies the climate's id, name, cover, music URL and background URL. musicName
     * mirrors the climate name, so readers of musicName get a value in either mode.
     */
    public void setClimateConfig(ClimateModel climateModel) {
        if (climateModel == null) return;
        this.musicStationBean = null;
        this.musicStationModel = null;
        this.backgroundModel = null;
        this.climateModel = climateModel;
        this.radioName = "";
        this.radioId = 0;
        this.bgId = 0;
        this.climateId = climateModel.id;
        this.climateName = climateModel.name;
        this.musicName = climateModel.name;
        this.coverImageUrl = climateModel.coverImageUrl;
        this.musicUrl = climateModel.musicUrl;
        // bgUrl is taken from the climate, while bgId was zeroed above.
        this.bgUrl = climateModel.backgroundUrl;
        this.isClickMusic = false;
        this.whichSelect = CLIMATE;

    }


    /**
     * Overwrites only the background model, id and URL; music and climate fields keep their values
     * while whichSelect becomes BACKGROUND.
     */
    public void setBgConfig(BackgroundModel backgroundModel) {
        if (backgroundModel == null) return;
        this.backgroundModel = backgroundModel;
        this.bgId = backgroundModel.id;
        this.bgUrl = backgroundModel.backgroundUrl;
        this.whichSelect = BACKGROUND;

    }

}
