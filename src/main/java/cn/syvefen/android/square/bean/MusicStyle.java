/*
 * Serializable music style with a selection flag, built either by Gson from JSON or from a single
 * name.
 */
package cn.syvefen.android.square.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 风格
 */
public class MusicStyle implements Serializable {
    public boolean isSelected;

    @SerializedName("id")
    public long id;

    /**
     * Gson fills style from the JSON key kindName. isSelected has no annotation, so Gson matches
     * it by its own field name.
     */
    @SerializedName("kindName")
    public String style;

    /**
     * Sets only the style name, leaving id at 0 and isSelected false.
     */
    public MusicStyle(String s) {
        this.style = s;
    }
}
