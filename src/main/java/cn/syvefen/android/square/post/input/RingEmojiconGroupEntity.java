package cn.syvefen.android.square.post.input;

import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import java.util.List;

/**
 * One tab of the emoji menu: its tab icon and its emoji.
 */
public class RingEmojiconGroupEntity {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public RingEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
