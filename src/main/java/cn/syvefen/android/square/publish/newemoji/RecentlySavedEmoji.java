/*
 * Serializable record of a recently used emoji, built from one of three source types; each
 * constructor sets saveType to mark which fields it filled. A user emoji keeps name, symbol and
 * id. A common emoji copies all of its display fields. A light-interaction emoji keeps name,
 * identity code and both icon paths. Any field the chosen constructor does not set stays null,
 * zero or false, so readers should check saveType first.
 */
package cn.syvefen.android.square.publish.newemoji;

import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import java.io.Serializable;

/**
 * 最近使用的表情
 */
public class RecentlySavedEmoji implements Serializable {

    /**
     * saveType is a field of every serialized record, so changing any of these codes would
     * mislabel records that were already saved.
     */
    public static final int TYPE_NEW_EMOJI = 0; //新表情
    public static final int TYPE_COMMON_EMOJI = 1; //普通表情
    public static final int TYPE_LIGHT_INTERACT_EMOJI = 3; //轻互动表情

    /**
     * 保存用什么表情的库
     */
    public int saveType;

    /**
     * if {@link #saveType} is {@link #TYPE_NEW_EMOJI}
     */
    public String symbol;
    /**
     * Set by the user-emoji constructor; setId takes an int, so a value passed through it is
     * widened to long.
     */
    private long id;

    /**
     * if {@link #saveType} is {@link #TYPE_NEW_EMOJI}
     * 这个是表情的名称
     */
    private String name;

    //region {@link #saveType} is {@link #TYPE_COMMON_EMOJI}
    private int bigIcon;
    private String bigIconPath;
    private String emojiText;
    /**
     * Copied only from a common emoji; false for the other two kinds.
     */
    public boolean fromComment;
    private int height;
    private int width;
    private String identityCode;
    private EaseEmojicon.Type type;
    private String iconPath;
    private int icon;    // endregion

    //region {@link #saveType} is {@link #TYPE_LIGHT_INTERACT_EMOJI}
    //identityCode iconPath bigIconPath name
    //endregion

    public RecentlySavedEmoji() {
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public int getHeight() {
        return height;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public long getId() {
        return id;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getName() {
        return name;
    }

    public int getSaveType() {
        return saveType;
    }

    public EaseEmojicon.Type getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(EaseEmojicon.Type type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Leaves symbol and id unset, so a RingEmoji built from this record gets a null symbol and id
     * 0.
     */
    public RecentlySavedEmoji(EmojLightInteractionBean bean) {
        saveType = TYPE_LIGHT_INTERACT_EMOJI;
        this.name = bean.getName();
        this.identityCode = bean.getIdentityCode();
        this.iconPath = bean.getIconPath();
        this.bigIconPath = bean.getBigIconPath();
    }

    /**
     * Name takes the origin name and symbol takes the emoji name; these are the only type-specific
     * fields this constructor fills, apart from id.
     */
    public RecentlySavedEmoji(EmojiDto4UserBean emoji) {
        this.name = emoji.getEmojiOriginName();
        this.symbol = emoji.getEmojiName();
        this.saveType = TYPE_NEW_EMOJI;
        id = emoji.getId();
    }

    /**
     * Copies every display field of the common emoji, including fromComment, but leaves symbol and
     * id unset.
     */
    public RecentlySavedEmoji(EaseEmojicon emoji) {
        this.name = emoji.getName();
        this.bigIcon = emoji.getBigIcon();
        this.bigIconPath = emoji.getBigIconPath();
        this.emojiText = emoji.getEmojiText();
        this.fromComment = emoji.fromComment;
        this.height = emoji.getHeight();
        this.width = emoji.getWidth();
        this.identityCode = emoji.getIdentityCode();
        this.type = emoji.getType();
        this.iconPath = emoji.getIconPath();
        this.icon = emoji.getIcon();
        this.saveType = TYPE_COMMON_EMOJI;
    }
}
