/*
 * Room entity for table noticewipedust keyed by id, linking a post id to its Notice with a time
 * and its own read flag.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noticewipedust")
public class NoticeWipeDust implements Serializable {
    @PrimaryKey
    public long id;
    public long postId;
    public Notice notice;
    public long createTime;
    public boolean read;
}
