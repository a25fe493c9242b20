/*
 * Serializable share data whose count, gender, honor title and description are all strings,
 * defaulting to "0" or "" rather than null.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class RecordShareInfo implements Serializable {

    /**
     * 开启 鸩毒 分享 次数
     */
    public String count = "0";
    /**
     * 0，1代表男，女
     */
    public String gender = "0";
    /**
     * 荣誉称号
     */
    public String honorTitle = "";
    /**
     * 荣誉解读
     */
    public String honorDesc = "";

    /**
     * Prints count and gender bare, but quotes the two honor strings.
     */
    @Override
    public String toString() {
        return "RecordShareInfo{" +
                "count=" + count +
                ", gender=" + gender +
                ", honorTitle='" + honorTitle + '\'' +
                ", honorDesc='" + honorDesc + '\'' +
                '}';
    }
}
