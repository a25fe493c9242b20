package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/**
 * 一张手卡（文字卡片）的背景素材
 */
public class PublishRichTextBean implements Serializable, Comparable<PublishRichTextBean> {
    public int id;
    /** 2 为视频背景，0 为图片背景 */
    public Integer type;
    /** 卡片颜色，如 "#FF36A0" */
    public String colorValue;
    public String coverUrl;
    /** 横版背景图 */
    public String sourceUrl;
    /** 竖版背景图 */
    public String verticalSourceUrl;
    /** 本地图片背景的路径 */
    public String localImagePath;
    /** 可选背景音乐的分组，对应 PublishRichVideoBean.musicMapping 的 key */
    public int musicSubtype;
    /** 默认背景音乐 */
    public PublishRichAudio musicDTO;

    /** 按 id 排序（Collections.min 取 id 最小的一张） */
    @Override
    public int compareTo(PublishRichTextBean o) {
        return Integer.compare(id, o.id);
    }
}
