/*
 * Response payload of getAnonymousTimes, holding today's anonymous comment count.
 */
package cn.syvefen.android.square.comment.bean;

import java.io.Serializable;

public class Anonymous implements Serializable {
    //今日匿名评论次数
    public int anonymousCount;
}
