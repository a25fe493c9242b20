package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌用户信息
 */
public class BrandUserInfo implements Serializable {
    /**
     * The brand fields mirror those on User; the two copies are separate fields and are not synced
     * by this class.
     */
    public int brandId;

    public String brandShowName;

    public String tagEntranceName;

    /**
     * 品牌关联 开启标签 , 返回图片的KEY值
     * 品牌用户，点击标签入口，显示的图片，图片由品牌方进行配置
     * <p>
     * 埋点： 通过位置：sense = "OWNER"; 来源页面：sourcePage = "HOMEPAGE"
     */
    public String brandRelateTags;

    /**
     * 品牌关联 产品橱窗 , 是否显示产品橱窗
     * 品牌用户，产品橱窗入口，显示的图片，图片由品牌方进行配置
     * <p>
     * 埋点： 用户进行操作：BRAND_GOODS_SHOW；      通过位置：sense = "OWNER"; 来源页面：sourcePage = "HOMEPAGE"
     */
    public boolean showBrandGoods;

    /**
     * 品牌关联 开启标签 , 是否显示品牌橱窗入口
     */
    public boolean showBrandTags;

    /**
     * 品牌活动
     */
    public List<BrandUserOperation> activityList = new ArrayList<>();



}
