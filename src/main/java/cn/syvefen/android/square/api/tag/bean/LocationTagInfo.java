/*
 * Serializable data model for a location topic tag. It holds a city name, a view count string, a
 * follow flag and a list of recommended college spaces. The nested types form a tree:
 * LocationTagInfo holds CollegeInfo entries, each CollegeInfo has an optional CollegeExtInfo, and
 * each CollegeExtInfo holds a list of CollegeUser. None of these types contains logic; every value
 * is a public field.
 */
package cn.syvefen.android.square.api.tag.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 位置话题标签：目前主要显示高校空间的信息
 *
 * @ClassName LocationTagInfo
 */
public class LocationTagInfo implements Serializable {
    /**
     * 推荐的足迹列表
     */
    public List<CollegeInfo> collegeInfos;
    /**
     * 当前城市
     */
    public String cityName;
    public String viewCountStr;
    public boolean isFollow;

    @Keep
    public class CollegeInfo implements Serializable {
        /**
         * 空间名
         */
        public String collegeAlias;
        /**
         * 全名
         */
        public String collegeName;
        /**
         * 城市
         */
        public String collegeCity;
        /**
         * 空间id
         */
        public int collegeId;
        /**
         * 高清图
         */
        public String collegePic;
        /**
         * 地球logo
         */
        public String collegeBadge;
        public CollegeExtInfo collegeCircleExtInfo;
    }

    @Keep
    public class CollegeExtInfo implements Serializable {
        /**
         * Users shown for this college space.
         */
        public List<CollegeUser> collegeCircleUsers;

        /**
         * 描述文字 x 条高校足迹
         */
        public String postNumDesc;
        /**
         * 北岛 x 高校Man
         */
        public String userNumDesc;
        /**
         * 最后发帖时间：用于排序
         */
        public Long lastCreateTime;

        /**
         * Numeric count that sits beside the text form in postNumDesc.
         */
        public int postNums;

        /**
         * Numeric count that sits beside the text form in userNumDesc.
         */
        public int userNums;
    }

    @Keep
    public class CollegeUser implements Serializable {
        /**
         * 头像
         */
        public String avatarName;
        /**
         * 加密userId
         */
        public String userIdEcpt;
        /**
         * 配色
         */
        public String avatarColor;
        /**
         * signature
         */
        public String signature;
        /**
         * id
         */
        public java.lang.Long userId;
    }

}
