/*
 * Holds one emoji entry for the post input panel. The icon/text constructors build a
 * drawable-resource emoji, and the NORMAL variants set the type. The path constructors build an
 * image emoji with an id and size, and the last constructor copies a RecentlySavedEmoji. Getters
 * and setters read and write the private fields unchanged, and the public flags are accessed
 * directly. Only isTuyaImage computes anything, by comparing the type.
 */
package cn.syvefen.android.square.post.input.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;

public class EaseEmojicon {
    /**
     * Stays null after the no-arg and code-point constructors, so getType returns null and
     * isTuyaImage returns false for those objects.
     */
    private Type type;
    private int icon;
    private int bigIcon;
    private String emojiText;
    private String iconPath;
    private String bigIconPath;
    private String identityCode;
    private int id;
    private String name;
    private int width;
    private int height;
    private int reviewState;

    /**
     * No constructor touches this flag, so it keeps its default of false unless callers set it.
     */
    public boolean isPackage = false;

    public boolean fromComment;

    /**
     * Set to true only by the RecentlySavedEmoji constructor.
     */
    public boolean isRecentlyEmoji;

    public enum Type {
        NORMAL,
        CUSTOM_EXPRESSION,
        TUYA
    }

    public EaseEmojicon() {
    }

    /**
     * Resource-icon emoji; the type is fixed to NORMAL here, unlike the code-point constructors.
     */
    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = Type.NORMAL;
    }

    /**
     * Wraps the single code point in a one-element array and delegates to the array constructor.
     */
    public EaseEmojicon(int codePoint, int icon) {
        this(new int[]{codePoint}, icon);
    }

    /**
     * Builds emojiText from Unicode code points, so a code point above 0xFFFF becomes a two-char
     * surrogate pair. An invalid code point makes the String constructor throw
     * IllegalArgumentException, and a null array throws NullPointerException. The type is left
     * null.
     */
    public EaseEmojicon(@NonNull int[] codePoints, @DrawableRes int icon) {
        emojiText = new String(codePoints, 0, codePoints.length);
        this.icon = icon;
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public EaseEmojicon(String iconPath,Type type){
        this.iconPath = iconPath;

        this.type = type;
    }

    /**
     * reviewState is left at 0 here; use the six-argument constructor to set it.
     */
    public EaseEmojicon(Type type, String iconPath, int id, int width, int height) {
        this.type = type;
        this.iconPath = iconPath;
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public EaseEmojicon(Type type, String iconPath, int id, int width, int height,int reviewState) {
        this.type = type;
        this.iconPath = iconPath;
        this.id = id;
        this.width = width;
        this.height = height;
        this.reviewState = reviewState;
    }

    public Type getType() {
        return type;
    }

    public boolean isTuyaImage() {
        return type == Type.TUYA;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getReviewState() {
        return reviewState;
    }

    public void setReviewState(int reviewState) {
        this.reviewState = reviewState;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies display fields from a recent emoji. id, reviewState and isPackage are not copied and
     * keep their defaults, so getId returns 0 on such objects. The copy is also marked as a recent
     * emoji.
     */
    public EaseEmojicon(RecentlySavedEmoji emoji) {
        name = emoji.getName();
        bigIcon = emoji.getBigIcon();
        bigIconPath = emoji.getBigIconPath();
        emojiText = emoji.getEmojiText();
        fromComment = emoji.fromComment;
        height = emoji.getHeight();
        width = emoji.getWidth();
        identityCode = emoji.getIdentityCode();
        type = emoji.getType();
        iconPath = emoji.getIconPath();
        icon = emoji.getIcon();
        isRecentlyEmoji = true;
    }
}
