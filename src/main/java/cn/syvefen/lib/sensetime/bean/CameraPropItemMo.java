/*
 * Serializable list item that pairs a sticker with an avatar model, plus a selection flag that
 * starts false and is changed by callers.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.nawa.model.NawaAvatarMo;

import java.io.Serializable;

public class CameraPropItemMo implements Serializable {

    public StickerParams sticker;
    public NawaAvatarMo avatarMo;

    public boolean isSelected;

    public CameraPropItemMo(StickerParams sticker, NawaAvatarMo avatarMo) {
        this.sticker = sticker;
        this.avatarMo = avatarMo;
    }
}
