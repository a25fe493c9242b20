/*
 * Serializable tag with several ids and day and night colour strings. The name-only constructor
 * leaves the ids at zero and the colours null.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class Tag implements Serializable {
    public String name;
    public long id;
    public long postId;
    public long tagId;


    public String tagBorderColor;
    public String tagBackgroundColor;
    public String tagColor;

    public String tagNightBorderColor;
    public String tagNightBackgroundColor;
    public String tagNightColor;

    public Tag() {
    }

    public Tag(String name) {
        this.name = name;
    }

}
