/*
 * Integer codes for which option kinds a vote activity allows: 0 means no restriction, 1 text only
 * and 2 pictures only.
 */
package cn.syvefen.android.square.publish.bean;

public class VoteActivityType {
    /**
     * 不限
     */
    public static final int UNLIMITED = 0;
    /**
     * 纯文字
     */
    public static final int TEXT = 1;
    /**
     * 纯图片
     */
    public static final int PICTURE = 2;
}
