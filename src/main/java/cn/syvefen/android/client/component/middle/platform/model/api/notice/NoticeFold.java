package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Each NoticeFold row embeds a full Notice object; storing it in Room needs a type converter for
 * Notice.
 */
@Entity(tableName = "noticefold")
public class NoticeFold implements Serializable {

    /**
     * 消息id
     */
    @PrimaryKey
    public long id;
    /**
     * 消息key。举例： 点赞标签数量是3，那么此时状态为折叠  此时keyId 为 targetId  即被点赞标签的id ， 如果状态变更为展开 ，keyId变为所有标签折叠的notice的targetPostId 即帖子id
     *
     */
    public long keyId;
    /**
     * 标识前端那个地方折叠
     */
    public String foldType;
    /**
     * 折叠状态 val{0,1},0:展开,1:折叠
     */
    public int extState;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 通知详情
     */
    public Notice notice;
}
