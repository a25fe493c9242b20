/*
 * Describes one tool entry on an extension board: an icon resource id, a description, a NEW badge
 * flag with an optional text resource, a limited-time flag and a type code from the TYPE_
 * constants. Instances are Serializable, so Java serialization can write them.
 */
package cn.syvefen.lib_input.bean;

import java.io.Serializable;

/**
 * 拓展工具
 */
public class BoardExtendData implements Serializable {

    public int iconId;
    public boolean showNew;//是否显示NEW图
    /**
     * Only the five-argument constructor sets this. With the four-argument one it stays 0 until
     * the public field is assigned.
     */
    public int newTextId;
    public String desc;
    public int type;
    /**
     * No constructor sets this, so it is false unless the public field is assigned.
     */
    public boolean showTimeLimited;//是否显示限时标志

    /**
     * Type codes are plain ints, not an enum. No constant here uses codes 0 or 2.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_PIA = 3;
    public static final int TYPE_DICE = 4;
    public static final int TYPE_DRAWGAME = 5;
    public static final int TYPE_ASSISIT = 6;
    public static final int TYPE_KNEAD_FACE = 7;
    public static final int TYPE_QQ_MUSIC = 8;
    public static final int TYPE_GAME = 9;
    public static final int TYPE_PERSONALIZE_SHOP = 10;
    public static final int TYPE_LIGHT_INTERACTION = 11;
    public static final int TYPE_SMART_REPLY = 12;
    public static final int TYPE_SUPER_LIKE = 13;//超级喜欢
    public static final int TYPE_ASK_HIM = 14;//星球精灵问ta一下
    public static final int TYPE_MASK_GUESS = 15;
    public static final int TYPE_CHARM_STORE = 16;//甜蜜充电站

    public BoardExtendData(int iconId, String desc, boolean showNew, int type) {
        this.iconId = iconId;
        this.desc = desc;
        this.showNew = showNew;
        this.type = type;
    }

    public BoardExtendData(int iconId, String desc, boolean showNew, int newTextId, int type) {
        this.iconId = iconId;
        this.desc = desc;
        this.showNew = showNew;
        this.newTextId = newTextId;
        this.type = type;
    }

}
