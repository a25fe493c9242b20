/*
 * Serializable keyword entry: the word, a URL string and a wordMark string.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * @Description 关键字
 */
public class SpecialWordModel implements Serializable {
    public String word;
    public String url;
    public String wordMark;
}
