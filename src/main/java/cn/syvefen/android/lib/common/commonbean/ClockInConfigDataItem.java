/*
 * Top level of a clock-in configuration: one entry with an icon, a title and a day count, owning a
 * list of ClockInStickerItem. Each sticker in turn owns its ClockInTemplateItem list.
 */
package cn.syvefen.android.lib.common.commonbean;

import java.io.Serializable;
import java.util.List;

public class ClockInConfigDataItem implements Serializable{
    private long id;
    /**
     * Public and mutable with no accessor; it starts at 0.
     */
    public int curStickerIndex;
    private String clockonIcon;//打卡icon
    private String clockonTitle;//打卡标题
    /**
     * Kept as text here. AddUserClockInRecordRequestBody.setDayVar parses such a string to an int
     * and uses 1 when it is not a number.
     */
    private String dayVar;//打卡天数
    private List<ClockInStickerItem> clockonStickerList;

    public String getClockonIcon() {
        return clockonIcon;
    }

    public List<ClockInStickerItem> getClockonStickerList() {
        return clockonStickerList;
    }

    public String getClockonTitle() {
        return clockonTitle;
    }

    public String getDayVar() {
        return dayVar;
    }

    public long getId() {
        return id;
    }

    public void setClockonStickerList(List<ClockInStickerItem> clockonStickerList) {
        this.clockonStickerList = clockonStickerList;
    }

    public void setClockonIcon(String clockonIcon) {
        this.clockonIcon = clockonIcon;
    }

    public void setClockonTitle(String clockonTitle) {
        this.clockonTitle = clockonTitle;
    }

    public void setDayVar(String dayVar) {
        this.dayVar = dayVar;
    }

    public void setId(long id) {
        this.id = id;
    }
}
