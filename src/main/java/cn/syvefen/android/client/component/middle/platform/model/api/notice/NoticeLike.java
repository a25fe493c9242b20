/*
 * Room entity for table noticelike keyed by a like id, linking a post id to its Notice and the
 * like time.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * @FileDescription : 点赞通知类
 * @FileName : NoticeLike
 */
@Entity(tableName = "noticelike")
public class NoticeLike implements Serializable {
    @PrimaryKey
    public long id; //点赞唯一键
    public long postId; //帖子Id
    public Notice notice; //通知体
    public long createTime; //点赞时间
}
