package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * 漫画脸脸部实体信息
 */
public class ComicFace implements Serializable {
    /**
     * 类型 0：无，1：轮询， 2：随机，3：特定的
     */
    public int type;
    /**
     * 人脸模版id列表：
     * type=0，则 [1]
     * type=1，则 轮询 [1,2]  点击下一张按定义的迭代
     * type=2，则 随机 [1,2]  降序
     * type=3，则 上述返回的id
     */
    public String id;
    /**
     * 封面图
     */
    public String coverPicture;
    /**
     * 正方形炫耀版
     */
    public String squareSpreadPicture;
    /**
     * 长方形炫耀版
     */
    public String landingSpreadPicture;
    /**
     * 正方形提示图
     */
    public String promptTitleSquare;
    /**
     * 炫耀版跳转链接
     */
    public String jumpUrl;
}
