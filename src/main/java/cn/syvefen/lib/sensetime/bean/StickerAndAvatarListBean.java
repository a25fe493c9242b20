/*
 * Serializable wrapper holding the CameraPropItemMo list that was passed to its constructor.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 包含贴纸和avatar的数据结构
 */
public class StickerAndAvatarListBean implements Serializable {
    public List<CameraPropItemMo> wrappers;

    public StickerAndAvatarListBean(List<CameraPropItemMo> list) {
        this.wrappers = list;
    }
}
