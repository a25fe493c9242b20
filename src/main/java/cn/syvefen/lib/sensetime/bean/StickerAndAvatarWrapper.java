/*
 * Serializable pair of a StickerParams and a VideoChatAvatarBean, set through the constructor with
 * no null check on either.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class StickerAndAvatarWrapper implements Serializable {
    public StickerParams sticker;
    public VideoChatAvatarBean avatar;

    public StickerAndAvatarWrapper(StickerParams sticker, VideoChatAvatarBean avatar) {
        this.sticker = sticker;
        this.avatar = avatar;
    }
}
