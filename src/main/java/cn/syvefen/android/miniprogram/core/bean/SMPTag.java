/*
 * Serializable post tag with name, ids, and text, border and background colours for both day and
 * night; the no-argument constructor leaves every field at its default.
 */
package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

public class SMPTag implements Serializable {
    public long id;
    public String name;
    public String tagColor;
    public String tagBorderColor;
    public String tagBackgroundColor;
    public String tagNightColor;
    public String tagNightBackgroundColor;
    public String tagNightBorderColor;
    public long tagId;
    public long postId;

    public SMPTag(String name) {
        this.name = name;
    }

    public SMPTag() {
    }
}
