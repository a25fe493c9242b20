/*
 * Integer codes for publish types: 1 to 4 for the basic media kinds, and 1555 to 1557 for further
 * formats kept apart from that range.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

public class PublishType {
    //图文视频
    public static final int IMG_VDO_MIX = 4;
    public static final int TYPE_TEXT_IMG = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int MUSIC_STORY = 1556;
    public static final int IMG_VOTE = 1555;
    public static final int TYPE_RICH = 1557;
}
