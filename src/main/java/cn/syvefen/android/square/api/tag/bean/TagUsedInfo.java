/*
 * Serializable summary of a topic's usage. It holds the id, a numeric type, the name, view and
 * post counts in both text and numeric form, and optional activity data in HotRingInfo. For type 2
 * it also holds a list of sub-tags with their counts.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.melvono.lib.ring_entity.square.HotRingInfo;

import java.io.Serializable;
import java.util.List;

public class TagUsedInfo implements Serializable {
    /**
     * 话题id
     */
    public long tagId;
    /**
     * 话题类型0官方话题,1,活动话题,2,星球话题, 3获奖话题,4,引导话题,5同城话题
     */
    public int type;
    /**
     * 普通的标签 类型为2 是星球的情况下才有内容
     */
    public List<TagCountModel> tagCountModelList;
    /**
     * 话题名
     */
    public String tagName;
    /**
     * 话题围观数
     */
    public String viewCountStr;
    /**
     * 话题帖子数
     */
    public String postCountStr;
    /**
     * 活动话题数据
     */
    public HotRingInfo hotRingInfo;

    public long viewCount; // 话题浏览数

    public int postNumber;
    public long seeCount;
    public String seeCountStr;

    /**
     * Static nested class, so it can be built without an enclosing TagUsedInfo.
     */
    public static class TagCountModel implements Serializable {
        /**
         * 话题名
         */
        public String name;
        /**
         * 话题id
         */
        public long tagId;
        /**
         * 话题内容数
         */
        public int number;
    }
}
