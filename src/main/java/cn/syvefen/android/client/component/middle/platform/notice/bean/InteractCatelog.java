/*
 * Holds interaction counts for an item; the vote count alone is kept as a String, not an int.
 */
package cn.syvefen.android.client.component.middle.platform.notice.bean;

import java.io.Serializable;

public class InteractCatelog implements Serializable {
    /**
     * 被赞数
     */
    public int praiseNum;

    /**
     * 被收藏数
     */
    public int collectNum;

    /**
     * 评论数
     */
    public int commentNum;

    public String voteNum;
}
