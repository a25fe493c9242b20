/*
 * Serializable container for a user's emoji set: the emoji list, a keyword map and a zip file URL
 * with its MD5. All fields sit behind plain getters and setters that neither copy nor check their
 * values.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ringapp表情包列表bean
 */
public class EmojiAllDto4UserBean implements Serializable {

    private ArrayList<EmojiDto4UserBean> emojiList;
    /**
     * Keys are strings and values are ArrayLists of Long; the getter hands back the live map, so
     * changes made by a caller alter this object.
     */
    private HashMap<String, ArrayList<Long>> keyWordEmojiMap;
    private String zipMd5;
    private String zipUrl;

    public ArrayList<EmojiDto4UserBean> getEmojiList() {
        return emojiList;
    }

    public HashMap<String, ArrayList<Long>> getKeyWordEmojiMap() {
        return keyWordEmojiMap;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setEmojiList(ArrayList<EmojiDto4UserBean> emojiList) {
        this.emojiList = emojiList;
    }

    public void setKeyWordEmojiMap(HashMap<String, ArrayList<Long>> keyWordEmojiMap) {
        this.keyWordEmojiMap = keyWordEmojiMap;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
