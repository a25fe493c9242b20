package cn.syvefen.media.entity;

import java.io.Serializable;

/**
 * 人脸美颜的数据结构
 */
public class FaceBeauty implements Serializable {
    /**
     * Plain float fields with no range check; any value set here is kept as given.
     */
    public float blur;  // 磨皮
    public float white; // 美白
    public float jew;   // 红嘴
    public float enlarging; // 大眼
}
