/*
 * A selectable reason option holding display text, an optional code, and a flag for whether the
 * user must fill in their own reason. It also keeps UI-only selection and icon state, which never
 * survives serialization.
 */
package cn.syvefen.android.square.bean;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReasonEntry implements Serializable {


    /**
     * Display strings kept as constants for reasons that are built in code.
     */
    public static final String DISLIKE_RINGER = "不喜欢该Ringer";
    public static final String DISLIKE_CONTENT = "不喜欢内容";
    public static final String IS_TEEN = "ta是未成年人 ";

    public ReasonEntry(String content, String code) {
        this.content = content;
        this.code = code;
    }

    /**
     * Delegates with a null code, so entries built this way carry only text and the fill-in flag.
     */
    public ReasonEntry(String content, boolean fillInReason) {
        this(content, null, fillInReason);
    }

    public ReasonEntry(String content, String code, boolean fillInReason) {
        this.content = content;
        this.code = code;
        this.fillInReason = fillInReason;
    }

    /**
     * Chains through the two-argument constructor, so code stays null and only the icon is added.
     */
    public ReasonEntry(String content, boolean fillInReason, @DrawableRes int drawableRight) {
        this(content, fillInReason);
        this.drawableRight = drawableRight;
    }

    public ReasonEntry(String content, String code, boolean fillInReason, @DrawableRes int drawableRight) {
        this.content = content;
        this.code = code;
        this.fillInReason = fillInReason;
        this.drawableRight = drawableRight;
    }

    public String content;

    /**
     * Gson reads this from the JSON key "name".
     */
    @SerializedName("name")
    public String code;

    public boolean fillInReason;

    /**
     * Transient, so Java serialization skips this field and Gson skips it by default; after a
     * round trip choose is false and drawableRight is 0.
     */
    public transient boolean choose;

    @DrawableRes
    public transient int drawableRight;
}
