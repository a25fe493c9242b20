/*
 * Serializable hour and days settings for timed clearing of visible chat messages. Both default to
 * 0 and have plain getters and setters.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * @Description 聊天消息定时展示清理信息实体类
 */
public class UserVisibleClearTimeBean implements Serializable {


    private int hour;

    private int days;

    public int getDays() {
        return days;
    }

    public int getHour() {
        return hour;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
