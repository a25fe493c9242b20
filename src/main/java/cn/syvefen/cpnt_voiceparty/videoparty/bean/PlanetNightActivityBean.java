/*
 * Holds an activity's start and end hour plus a status flag, and formats each hour as unpadded
 * "H:00", so 8 gives "8:00". A negative hour yields an empty string. The assistant variants add
 * one hour and clamp at 24, so both 23 and 24 give "24:00".
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean;

import java.io.Serializable;

/**
 * @Description : 活动时间
 */
public class PlanetNightActivityBean implements Serializable {

    public int startHour;
    public int endHour;

    public boolean activityStatus;

    public String getStartHour() {
        if (startHour < 0) {
            return "";
        }
        return startHour + ":00";
    }

    public String getEndHour() {
        if (endHour < 0) {
            return "";
        }
        return endHour + ":00";
    }
    // 顺延一小时,最多到 24 点
    public String getBeautyAndBestAssistantStartHour() {
        int startHour = this.startHour;
        if (startHour < 0) {
            return "";
        }
        startHour++;
        return (startHour > 24 ? 24 : startHour) + ":00";
    }
    public String getBeautyAndBestAssistantEndHour() {
        int endHour = this.endHour;
        if (endHour < 0) {
            return "";
        }
        endHour++;
        return (endHour > 24 ? 24 : endHour) + ":00";
    }
}
