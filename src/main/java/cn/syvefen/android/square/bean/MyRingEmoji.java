/*
 * Serializable emoji pack entry holding image and resource URLs, a name, a numeric id and a type
 * code.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * @Description 我的Ring表情包
 */
public class MyRingEmoji implements Serializable {

    public String emojiImgUrl;
    public String emojiResourceUrl;
    public String emojiName;
    /**
     * 表情id
     */
    public int id;
    /**
     * 0 = 透明图  1 = 动图 2 = 文字
     */
    public int type;

}
