/*
 * Room data-access methods for the im_group_bean table: generated single-column updates, inserts
 * and queries by groupId, plus synchronized methods written on top of them. Most hand-written
 * methods read a row with getImGroupUserByGroupIdAndUserId, create an ImGroupExtBean when the row
 * has none, change fields in memory and write the whole object back through updateGroupExtBean or
 * updateUnbanGroupStatus. updateOrInsert combines an insert that ignores conflicts with a
 * full-column update. Two methods derive a group's status and ban texts, one from a
 * LimitCheckModel and one from a GroupMsg with a numeric type.
 */
package cn.syvefen.android.component.db.chatdb;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupExtBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.List;

@Dao
public abstract class ChatImGroupDao {

    /**
     * 插入单个会话
     *
     * @param imGroupBean
     * @return
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertImGroupBean(ImGroupBean imGroupBean);

    /**
     * 插入单个会话
     *
     * @param imGroupBean
     * @return
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertImGroupBeanByIgnore(ImGroupBean imGroupBean);


    /**
     * 获取会话
     *
     * @param groupId
     */
    @Query("Select * FROM im_group_bean where groupId = :groupId")
    @Transaction
    public abstract ImGroupBean getImGroupUserByGroupIdAndUserId(long groupId);

    /**
     * 获取会话列表
     *
     * @param groupIds
     * @return
     */
    @Query("Select * FROM im_group_bean where groupId IN(:groupIds) Order by createTime")
    @Transaction
    public abstract List<ImGroupBean> getChatGroupUserByGroupIds(List<Long> groupIds);


    /**
     * 删除会话
     *
     * @param groupId
     */
    @Query("Delete from im_group_bean where groupId = :groupId")
    public abstract void deleteGroupByGroupId(long groupId);

    /**
     * 获取会话群聊状态
     *
     * @return
     */
    @Query("Select * FROM im_group_bean where pushFlag = :pushFlag")
    @Transaction
    public abstract List<ImGroupBean> getChatGroupPushFlagByStatus(int pushFlag);

    /**
     * 更新群置顶状态
     *
     * @param groupId
     */
    @Query("Update im_group_bean set topFlag=:topFlag where groupId = :groupId")
    public abstract void updateGroupTopFlag(long groupId, int topFlag);

    /**
     * 更新群推送状态
     *
     * @param groupId
     */
    @Query("Update im_group_bean set pushFlag=:pushFlag where groupId = :groupId")
    public abstract void updateGroupPushFlag(long groupId, int pushFlag);

    /**
     * 更新群昵称标记
     *
     * @param groupId
     */
    @Query("Update im_group_bean set nickNameFlag=:nickNameFlag where groupId = :groupId")
    public abstract void updateGroupNickNameFlag(long groupId, int nickNameFlag);

    /**
     * 更新群备注
     *
     * @param groupId
     * @param groupRemark
     */
    @Query("Update im_group_bean set groupRemark=:groupRemark where groupId = :groupId")
    public abstract void updateGroupRemark(long groupId, String groupRemark);

    /**
     * 更新群组以前群名称
     * @param groupId
     * @param preGroupName
     */
    @Query("Update im_group_bean set preGroupName=:preGroupName where groupId = :groupId")
    public abstract void updatePreGroupName(long groupId, String preGroupName);

    /**
     * 更新群名称
     * @param groupId
     * @param groupName
     */
    @Query("Update im_group_bean set groupName=:groupName where groupId = :groupId")
    public abstract void updateGroupName(long groupId, String groupName);

    /**
     * 更新群公告
     * @param groupId
     * @param groupNotice
     */
    @Query("Update im_group_bean set groupNotice=:groupNotice where groupId = :groupId")
    public abstract void updateGroupNotice(long groupId, String groupNotice);

    /**
     * 更新群公告是否阅读
     * @param groupId
     * @param groupNoticeRead
     */
    @Query("Update im_group_bean set groupNoticeRead=:groupNoticeRead where groupId = :groupId")
    public abstract void updateGroupNoticeReadFlag(long groupId, int groupNoticeRead);


    /**
     * 更新群头像
     * @param groupId
     * @param groupAvatarUrl
     */
    @Query("Update im_group_bean set groupAvatarUrl=:groupAvatarUrl where groupId = :groupId")
    public abstract void updateGroupAvatarUrl(long groupId, String groupAvatarUrl);


    /**
     * 更新群组扩展
     *
     * @param groupId
     * @param groupExtBean
     */
    @Query("Update im_group_bean set imGroupExtBean = :groupExtBean where groupId = :groupId")
    public abstract void updateGroupExtBean(long groupId, ImGroupExtBean groupExtBean);

    /**
     * 更新群组是否能进聊天页面
     *
     * @param groupId
     * @param inGroup
     */
    @Query("Update im_group_bean set inGroup = :inGroup where groupId = :groupId")
    public abstract void updateInGroup(long groupId, boolean inGroup);


    /**
     * 更新群组成员邀请权限
     *
     * @param groupId
     */
    @Query("Update im_group_bean set managerInvite=:managerInvite where groupId = :groupId")
    public abstract void updateManagerInvite(long groupId, int managerInvite);

    /**
     * 批量更新群置顶状态
     *
     * @param groupIds
     * @param top
     */
    @Query("Update im_group_bean set topFlag=:top where groupId IN(:groupIds)")
    public abstract void updateGroupTop(List<String> groupIds, int top);


    /**
     * 更新当前用户的权限
     *
     * @param groupId
     * @param role
     */
    @Query("Update im_group_bean set role=:role where groupId = :groupId")
    public abstract void updateGroupRole(long groupId, int role);

    /**
     * 更新群组状态
     *
     * @param groupId
     */
    @Query("Update im_group_bean set groupStatus=:groupStatus where groupId = :groupId")
    public abstract void updateGroupStatus(long groupId, int groupStatus);

    /**
     * 更新群组状态和扩展
     *
     * @param groupId
     * @param groupExtBean
     */
    @Query("Update im_group_bean set groupStatus= :groupStatus,imGroupExtBean = :groupExtBean where groupId = :groupId")
    public abstract void updateUnbanGroupStatus(long groupId, int groupStatus, ImGroupExtBean groupExtBean);



    /**
     * Only writes the role column: the role of group id is reset to 0 when the bean's member list
     * is empty or lacks the current user, and left alone when the user is found; no rows are
     * deleted. The group is addressed by the id argument, not by imGroupBean.groupId.
     */
    @Transaction
    public synchronized void deleteGroupUser(ImGroupBean imGroupBean, long id) {
        // A null bean changes nothing, so the stored role stays as it was.
        if (imGroupBean == null) return;
        //是否包含自己
        long userId = NumberUtils.string2Long(DataCenter.getUserId());
        // The current user's id is converted to a long so it can be compared with each member's
        // numeric userId.
        boolean isContainMe = false;
        if (ListUtils.isEmpty(imGroupBean.imUserList)) {
            updateGroupRole(id, 0);
            return;
        }
        // Linear scan that stops at the first match; for members 5 and 7 with current user 7, the
        // loop ends on the second entry and the role is kept.
        for (ImGroupUserRelationBean user : imGroupBean.imUserList) {
            if (user.userId == userId) {
                isContainMe = true;
                break;
            }
        }
        if (!isContainMe) {
            updateGroupRole(id, 0);
        }
    }

    /**
     * Refreshes a group while keeping columns the update below does not list: on an existing row,
     * preGroupName, groupNoticeRead, enableCreateChat, gmLevel, inGroup and imGroupExtBean stay as
     * stored, whereas a REPLACE insert would rewrite them from the bean.
     */
    @Transaction
    public synchronized void updateOrInsert(ImGroupBean imGroupBean) {
        if (imGroupBean == null) return;
        try {
            // With IGNORE, Room returns -1 when a row with the same key already exists; any other
            // value is the new rowid, and the bean has been stored whole.
            long rowId = insertImGroupBeanByIgnore(imGroupBean);
            if (rowId == -1) {
                updateChatGroupBean(imGroupBean.groupId,
                        imGroupBean.createTime,
                        imGroupBean.groupAvatarUrl,
                        imGroupBean.groupExtInfo,
                        imGroupBean.groupName,
                        imGroupBean.defaultGroupName,
                        imGroupBean.ownerId,
                        imGroupBean.topFlag,
                        imGroupBean.pushFlag,
                        imGroupBean.nickNameFlag,
                        imGroupBean.groupRemark,
                        imGroupBean.updateTime,
                        imGroupBean.groupStatus,
                        imGroupBean.groupNotice,
                        imGroupBean.managerInvite,
                        imGroupBean.role
                );
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller returns normally whether or not
            // the row was written.
            e.printStackTrace();
        }


    }

    /**
     * Room binds each :name to the parameter of the same name, so parameter order is free but
     * every name must match. Columns absent from the SET list keep their stored values.
     */
    @Query("Update im_group_bean Set createTime = :createTime, groupAvatarUrl=:groupAvatarUrl,groupExtInfo=:groupExtInfo,groupName=:groupName,defaultGroupName=:defaultGroupName,ownerId=:ownerId,topFlag=:topFlag,pushFlag=:pushFlag,nickNameFlag=:nickNameFlag,groupRemark=:groupRemark,updateTime=:updateTime,groupStatus=:groupStatus,groupNotice=:groupNotice,managerInvite=:managerInvite,role=:role  Where groupId = :groupId")
    @Transaction
    public abstract void updateChatGroupBean(long groupId,
                                             long createTime,
                                             String groupAvatarUrl,
                                             String groupExtInfo,
                                             String groupName,
                                             String defaultGroupName,
                                             long ownerId,
                                             int topFlag,
                                             int pushFlag,
                                             int nickNameFlag,
                                             String groupRemark,
                                             long updateTime,
                                             int groupStatus,
                                             String groupNotice,
                                             int managerInvite,
                                             int role);

    /**
     * 本地更新群以前的昵称
     *
     * @param groupId
     * @param preGroupNikeName
     */
    public synchronized void updatePreGroupNikeNameNoticeLocal(long groupId, String preGroupNikeName) {
        // Read-modify-write of the extension object; synchronized so two such calls on the same
        // DAO object do not interleave and drop each other's field.
        ImGroupBean imGroupBean = getImGroupUserByGroupIdAndUserId(groupId);
        if (imGroupBean == null) return;
        // A row without an extension object gets a new one, so its other extension fields start
        // from that class's defaults.
        if (imGroupBean.imGroupExtBean == null) {
            imGroupBean.imGroupExtBean = new ImGroupExtBean();
        }
        imGroupBean.imGroupExtBean.preGroupNikeName = preGroupNikeName;
        // The whole imGroupExtBean column is rewritten; the other extension fields survive only
        // because they came from the read above.
        updateGroupExtBean(groupId, imGroupBean.imGroupExtBean);
    }

    /**
     * 本地更新权限
     * @param groupId
     * @param managerInvite
     */
    public synchronized void updateManagerInviteLocal(long groupId, int managerInvite) {
        // Stores the value inside the extension object, not in the managerInvite column that
        // updateManagerInvite writes.
        ImGroupBean imGroupBean = getImGroupUserByGroupIdAndUserId(groupId);
        if (imGroupBean == null) return;
        if (imGroupBean.imGroupExtBean == null) {
            imGroupBean.imGroupExtBean = new ImGroupExtBean();
        }
        imGroupBean.imGroupExtBean.managerInvite = managerInvite;
        updateGroupExtBean(groupId, imGroupBean.imGroupExtBean);
    }

    /**
     * 本地更新群公告
     * @param groupId
     * @param groupNotice
     */
    public synchronized void updateGroupNoticeLocal(long groupId, String groupNotice) {
        ImGroupBean imGroupBean = getImGroupUserByGroupIdAndUserId(groupId);
        if (imGroupBean == null) return;
        if (imGroupBean.imGroupExtBean == null) {
            imGroupBean.imGroupExtBean = new ImGroupExtBean();
        }
        // Likewise lands in the extension object; the groupNotice column set by updateGroupNotice
        // and updateOrInsert is not changed.
        imGroupBean.imGroupExtBean.groupNotice = groupNotice;
        updateGroupExtBean(groupId, imGroupBean.imGroupExtBean);
    }

    /**
     * 更新群是否处于解封状态
     * 本地封禁解封
     *
     * @param model
     */
    @Transaction
    public synchronized void updateUnbanGroupStatus(LimitCheckModel model, long groupId) {
        if (model == null) {
            return;
        }
        // Fetched once before branching; each branch that writes returns early when the group is
        // not stored.
        ImGroupBean imGroupBean = getImGroupUserByGroupIdAndUserId(groupId);
        // Check failed: groupStatus becomes 1 and the model's unban time and content are copied
        // in, with onCloseContent cleared; status and extension are written in one statement.
        if (!model.getCheckPass()) {
            if (imGroupBean == null) return;
            if (imGroupBean.imGroupExtBean == null) {
                imGroupBean.imGroupExtBean = new ImGroupExtBean();
            }
            imGroupBean.groupStatus = 1;
            imGroupBean.imGroupExtBean.unbanTime = model.getUnbanTime();
            imGroupBean.imGroupExtBean.unbanContent = model.getContent();
            imGroupBean.imGroupExtBean.onCloseContent = "";
            updateUnbanGroupStatus(groupId, imGroupBean.groupStatus, imGroupBean.imGroupExtBean);
        } else {
            // Check passed with a close notice: the notice replaces the unban fields, and
            // groupStatus is left as stored.
            if (model.getOnClose() && !TextUtils.isEmpty(model.getOnCloseContent())) {
                if (imGroupBean == null) return;
                if (imGroupBean.imGroupExtBean == null) {
                    imGroupBean.imGroupExtBean = new ImGroupExtBean();
                }
                imGroupBean.imGroupExtBean.unbanContent = "";
                imGroupBean.imGroupExtBean.unbanTime = "";
                imGroupBean.imGroupExtBean.onCloseContent = model.getOnCloseContent();
                updateGroupExtBean(groupId, imGroupBean.imGroupExtBean);
            } else {
                if (imGroupBean == null) return;
                // && binds tighter than ||, so this returns when there is no extension object or
                // both texts are empty; for example unbanContent "x" with an empty onCloseContent
                // goes on to clear all three fields, while two empty texts skip the write.
                if (imGroupBean.imGroupExtBean == null || TextUtils.isEmpty(imGroupBean.imGroupExtBean.onCloseContent) && TextUtils.isEmpty(imGroupBean.imGroupExtBean.unbanContent))
                    return;
                imGroupBean.imGroupExtBean.unbanContent = "";
                imGroupBean.imGroupExtBean.unbanTime = "";
                imGroupBean.imGroupExtBean.onCloseContent = "";
                updateGroupExtBean(groupId, imGroupBean.imGroupExtBean);
            }
        }
    }

    /**
     * 更新群是否处于解封状态
     * 消息封禁解封
     */
    @Transaction
    public synchronized void updateUnbanGroupStatusByGroupMsg(GroupMsg groupMsg, long groupId, int type) {


        // A null message changes nothing; types other than 1010 and 1011 also pass through without
        // a write.
        if (groupMsg == null) {
            return;
        }

        //此处是消息封禁群
        if (type == 1010) {
            // Type 1010 with empty text does nothing; otherwise the row is marked with groupStatus
            // 1.
            if (!TextUtils.isEmpty(groupMsg.text)) {
                ImGroupBean imGroupBean = getImGroupUserByGroupIdAndUserId(groupId);
                if (imGroupBean == null) return;
                if (imGroupBean.imGroupExtBean == null) {
                    imGroupBean.imGroupExtBean = new ImGroupExtBean();
                }
                imGroupBean.groupStatus = 1;
                //普通文本里如果携带封禁时间则获取
                if (groupMsg.dataMap != null && groupMsg.dataMap.containsKey("time")) {
                    // When dataMap has no "time" key, unbanTime keeps the value read from the
                    // database.
                    imGroupBean.imGroupExtBean.unbanTime = groupMsg.dataMap.get("time");
                }
                //普通文本里，封禁群的文本内容存储起来
                imGroupBean.imGroupExtBean.unbanContent = groupMsg.text;
                imGroupBean.imGroupExtBean.onCloseContent = "";
                // The status is also copied into the extension object, where the 1011 branch reads
                // it back.
                imGroupBean.imGroupExtBean.grouppStatus = imGroupBean.groupStatus;
                updateUnbanGroupStatus(groupId, imGroupBean.groupStatus, imGroupBean.imGroupExtBean);
            }
        } else {
            //消息解封群
            if (type == 1011) {


                ImGroupBean imGroupBean = getImGroupUserByGroupIdAndUserId(groupId);
                if (imGroupBean == null) return;
                int status;
                if (imGroupBean.imGroupExtBean != null) {
                    // The written status comes from the extension copy when there is one, else
                    // from the row: a value above 0 writes 0 and anything else writes 3. For
                    // example, after a 1010 message stored grouppStatus 1, this writes groupStatus
                    // 0; a stored 0 writes 3.
                    status = imGroupBean.imGroupExtBean.grouppStatus;
                    imGroupBean.imGroupExtBean.unbanTime = "";
                    imGroupBean.imGroupExtBean.unbanContent = "";
                    imGroupBean.imGroupExtBean.grouppStatus = 0;
                    //防止扩展的状态没有更新回来，为以防万一
                    imGroupBean.groupStatus = 0;
                    updateUnbanGroupStatus(groupId, status > 0 ? 0 : 3, imGroupBean.imGroupExtBean);
                } else {
                    status = imGroupBean.groupStatus;
                    imGroupBean.groupStatus = 0;
                    updateGroupStatus(groupId, status > 0 ? 0 : 3);
                }
            }
        }
    }

    /**
     * 本地标记群已解散
     */
    public synchronized void updateDisBandGroup(long groupId) {
        // Marks disbanding only in the extension object by setting disbandType to 1; groupStatus
        // and the other columns stay as they are.
        ImGroupBean imGroupBean = getImGroupUserByGroupIdAndUserId(groupId);
        if (imGroupBean == null) return;
        if (imGroupBean.imGroupExtBean == null) {
            imGroupBean.imGroupExtBean = new ImGroupExtBean();
        }
        imGroupBean.imGroupExtBean.disbandType = 1;
        updateGroupExtBean(groupId, imGroupBean.imGroupExtBean);
    }
}
