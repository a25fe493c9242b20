/*
 * Serializable holder of the doodle page's texts, image URLs, flip flag and background colour; its
 * public fields are read and written directly.
 */
package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/**
 * H5 打开涂鸦页时传入的配置
 */
public class FraffitiInfo implements Serializable {
    public String title;
    public String buttonText;
    public String buttonDesc;
    public String maskUrl;
    public String coverUrl;
    public String bgUrl;
    public String shapeUrl;
    public boolean flip;
    public String backgroundColor;
}
