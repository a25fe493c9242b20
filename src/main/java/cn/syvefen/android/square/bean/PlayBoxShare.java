/*
 * Serializable share text: title, content, image URL and target URL, all plain strings.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 信箱盲盒 分享
 */
public class PlayBoxShare implements Serializable {
    public String title;
    public String content;
    public String imgUrl;
    public String url;
}
