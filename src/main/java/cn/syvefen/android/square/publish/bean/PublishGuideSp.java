/*
 * Serializable counters for the publish guide: total times shown, the day of the last insertion,
 * and how often it was reached that day.
 */
package cn.syvefen.android.square.publish.bean;

import java.io.Serializable;

public class PublishGuideSp implements Serializable {
    public int showTimes;//引导总次数
    public int clickSquareDate;//最近一次插入引导的日期
    public int clickSquareTimes;//当天触达引导的次数
}
