/*
 * Serializable holder for an official topic: its follow state, post counts, posting permission,
 * remaining post count and an optional Banner.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.syvefen.android.client.component.middle.platform.bean.square.Banner;

import java.io.Serializable;

/**
 * 官方话题信息
 *
 * @ClassName OfficialTagInfo
 */
public class OfficialTagInfo implements Serializable {
    /**
     * 是否已关注
     */
    public boolean isFollowed;

    /**
     * 话题下的帖子数量
     */
    public String postCountStr;

    /**
     * 发布话题限制
     */
    public boolean canPost;

    public int restPostcount;

    public Banner banner;

    /**
     * Numeric post count; postCountStr holds its text form.
     */
    public int postCount;
}
