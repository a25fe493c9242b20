/*
 * Serializable description of one emoji: identity, names, file and URL references, pack membership
 * and picture size, exposed through getters and setters. The name is read two ways: getEmojiName
 * wraps it in square brackets, getEmojiOriginName returns it raw, and setEmojiName stores the raw
 * form.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * 用户表情包列表bean
 */
public class EmojiDto4UserBean implements Serializable {

    private Long id;
    private String emojiName;
    private String emojiResourceFile;
    private String emojiImgFile;
    private String labelName;
    private String pSearch;
    private int type;
    private String emojiResourceUrl;
    private String picUrl;
    private boolean isPack;
    private long packId;
    private int picWidth;
    private int picHeight;

    public String getEmojiImgFile() {
        return emojiImgFile;
    }

    /**
     * 会话页面发送消息时需要用的表情文案
     */
    public String getEmojiName() {
        // Builds the bracketed form on each call, so a stored name smile gives [smile]; a null
        // name gives [null], because string concatenation prints null.
        return "[" + emojiName + "]";
    }

    public String getEmojiOriginName(){
        return emojiName;
    }

    public String getEmojiResourceFile() {
        return emojiResourceFile;
    }

    public String getEmojiResourceUrl() {
        return emojiResourceUrl;
    }

    public Long getId() {
        return id;
    }


    public String getLabelName() {
        return labelName;
    }

    public long getPackId() {
        return packId;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getType() {
        return type;
    }

    public String getpSearch() {
        return pSearch;
    }

    public boolean isPack() {
        return isPack;
    }

    public void setEmojiImgFile(String emojiImgFile) {
        this.emojiImgFile = emojiImgFile;
    }

    /**
     * Store the bare name; passing an already bracketed name would make getEmojiName return double
     * brackets such as [[smile]].
     */
    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setEmojiResourceFile(String emojiResourceFile) {
        this.emojiResourceFile = emojiResourceFile;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setPack(boolean pack) {
        isPack = pack;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public void setpSearch(String pSearch) {
        this.pSearch = pSearch;
    }
}
