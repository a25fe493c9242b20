/*
 * Room entity for one member of one group, keyed by groupId and userId together and indexed on
 * groupId for per-group lookups. One copy method fills ids, timestamps, nickname and role from a
 * GroupUserModel. The other takes a GroupMemberSimpleInfo, sets only the two ids and builds a
 * fresh ImUserBean holding that member's avatar, defend URL, signature and alias.
 */
package cn.syvefen.android.chat.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;

import java.io.Serializable;

@Entity(tableName = "im_group_user_relation_bean",
        primaryKeys = {"groupId", "userId"},
        indices = {@Index(value = "groupId"), @Index(value = {"groupId", "userId"})})
public class ImGroupUserRelationBean implements Serializable {
    public long groupId;
    public long userId;
    public long createTime;
    public long updateTime;
    public String groupNickName;
    public int role = 0;
    @Ignore
    public String alias;//群归属地
    @Ignore
    public ImUserBean imUserBean;



    public void copy(GroupUserModel groupUserModel) {
        this.groupId = groupUserModel.getGroupId();
        this.userId = groupUserModel.getUserId();
        this.createTime = groupUserModel.getCreateTime();
        this.updateTime = groupUserModel.getUpdateTime();
        this.groupNickName = groupUserModel.getGroupNickName();
        this.role = groupUserModel.getRole();
    }

    // Role codes: 2 is manager and 1 is owner; the default 0 matches neither.
    public boolean isManager() {
        return this.role == 2;
    }
    public boolean isOwner(){
        return this.role == 1;
    }

    public void copy(GroupMemberSimpleInfo simpleInfo) {
        this.groupId = simpleInfo.getGroupId();
        // The string user id is parsed with NumberUtils.string2Long here and again for the
        // ImUserBean; role, nickname and timestamps are left as they were.
        this.userId = NumberUtils.string2Long(simpleInfo.getUserId());
        ImUserBean imUserBean = new ImUserBean();
        imUserBean.setGroup(NumberUtils.string2Long(simpleInfo.getUserId()),simpleInfo.getAvatarColor(),
                simpleInfo.getAvatarName(),simpleInfo.getDefendUrl(),simpleInfo.getSignature(),
                simpleInfo.getAlias());
        this.imUserBean = imUserBean;
    }


}
