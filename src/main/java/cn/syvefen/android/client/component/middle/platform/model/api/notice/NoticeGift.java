/*
 * Room entity for table noticegift keyed by a gift id, linking a post id to its Notice with a
 * thanked flag and a time.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noticegift")
public class NoticeGift implements Serializable {
    @PrimaryKey
    public long id; //礼物唯一键
    public long postId; //帖子Id
    public Notice notice; //通知体
    public boolean thank; //是否已感谢
    public long createTime; //创建时间
}
