/*
 * Pairs a match mode string with a usage time. Both are private and set only in the constructor,
 * so an instance never changes after creation.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class LimitMatchInfo implements Serializable {
    private String matchMode; //匹配模式 limit:限量匹配  unlimit：不限量匹配
    private long time;  //使用时间

    public LimitMatchInfo(String matchMode, long time) {
        this.matchMode = matchMode;
        this.time = time;
    }

    public String getMatchMode() {
        return matchMode;
    }

    public long getTime() {
        return time;
    }
}
