/*
 * Serializable reaction entry: a type with its count and count text.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class SquareEmojiModel implements Serializable {
    public int type;
    public int praiseCount;
    public String praiseCountDesc;
}
