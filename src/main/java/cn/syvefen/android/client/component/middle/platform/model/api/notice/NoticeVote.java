/*
 * Room entity for table noticevote keyed by id, linking a post id to its Notice with a creation
 * time.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noticevote")
public class NoticeVote implements Serializable {
    @PrimaryKey
    public long id;
    public long postId;
    public Notice notice;
    public long createTime;
}
