/*
 * Serializable entry with a box image URL, a jump URL and an integer strategy id.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 信箱盲盒
 */
public class PlayBox implements Serializable {
    public String boxImgUrl;
    //urm不同策略跳转
    public String boxJumpUrl;
    //策略ID,带参数跳转到盲盒页面
    public int reachStrategyId;
}
