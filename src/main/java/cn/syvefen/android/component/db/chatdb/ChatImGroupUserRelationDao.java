/*
 * Room data-access methods for im_group_user_relation_bean, the per-group member rows with role,
 * nickname and createTime, whose list queries return members in createTime order. updateOrInsert
 * writes a list of members one at a time through a REPLACE insert and reports whether the current
 * user was among them. The delete methods remove members by group, by a single user, or every
 * member outside a kept id list.
 */
package cn.syvefen.android.component.db.chatdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.List;

@Dao
public abstract class ChatImGroupUserRelationDao {

    /**
     * On a key conflict SQLite's REPLACE deletes the old row and inserts the new one, so every
     * column of an existing membership takes the bean's value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertImGroupUserRelation(ImGroupUserRelationBean relationBean);


    /**
     * 获取群成员身份
     * @param groupId
     * @param role
     * @return
     */
    @Query("Select * FROM im_group_user_relation_bean where groupId=:groupId and role= :role Order by createTime asc ")
    public abstract List<ImGroupUserRelationBean> getGroupUserRelationByGroupIdForManager(long groupId, int role);

    /**
     * Returns false only when a non-empty list is written without an exception and none of its
     * userIds equals the current user's id; an empty list or any failure returns true.
     */
    @Transaction
    public synchronized boolean updateOrInsert(List<ImGroupUserRelationBean> relationBeans, long groupId) {
        try {
            if (ListUtils.isEmpty(relationBeans)) return true;
            String currentUserId = DataCenter.getUserId();
            boolean hasUserId = false;
            for (ImGroupUserRelationBean relationBean : relationBeans) {
                // Every bean is inserted even after the current user is found; the loop does not
                // break.
                insertImGroupUserRelation(relationBean);
                // Compares as strings: current id "42" matches userId 42, while "042" would not. A
                // null current id makes equals throw, which the catch turns into true.
                if (currentUserId.equals(String.valueOf(relationBean.userId))) {
                    hasUserId = true;
                }
            }
            return hasUserId;
        } catch (Exception e) {
            // The exception is caught inside the method, so it returns normally and rows inserted
            // before the failure are kept.
            e.printStackTrace();
            return true;
        }
    }


    /**
     * 获取群用户
     *
     * @param groupId
     * @return
     */
    @Query("Select * FROM im_group_user_relation_bean where groupId=:groupId Order by createTime asc ")
    public abstract List<ImGroupUserRelationBean> getGroupUserRelationByGroupId(long groupId);

    /**
     * 删除群用户
     *
     * @param groupId
     */
    @Transaction
    @Query("Delete from im_group_user_relation_bean where groupId = :groupId")
    public abstract void deleteGroupRelationByGroupId(long groupId);


    /**
     * 更新群用户担任角色
     *
     * @param role
     * @param userId
     * @param groupId
     */
    @Query("Update im_group_user_relation_bean Set role=:role where userId=:userId and groupId = :groupId")
    public abstract void updateGroupRole(int role, long userId, long groupId);


    /**
     * 更新群组用户的昵称
     *
     * @param groupNikeName
     * @param userId
     * @param groupId
     */
    @Query("Update im_group_user_relation_bean Set groupNickName=:groupNikeName where userId=:userId and groupId = :groupId")
    public abstract void updateGroupNikeName(String groupNikeName, long userId, long groupId);

    /**
     * 获取群用户
     *
     * @param pageIndex
     * @param pageNum
     * @return
     */
    @Query("Select * FROM im_group_user_relation_bean where groupId = :groupId Order by createTime asc Limit (:pageIndex * :pageNum), :pageNum ")
    public abstract List<ImGroupUserRelationBean> getLimitImGroupUserRelation(long groupId, int pageIndex, int pageNum);

    /**
     * 获取群用户关系
     *
     * @param groupId
     * @return
     */
    @Query("Select * FROM im_group_user_relation_bean where groupId=:groupId and userId=:userId Order by createTime asc ")
    public abstract ImGroupUserRelationBean getGroupUserRelationByGroupIdAndUserId(long groupId, long userId);


    /**
     * 删除群用户
     *
     * @param groupId
     * @param userId
     */
    @Transaction
    @Query("Delete from im_group_user_relation_bean where userId =:userId and groupId = :groupId")
    public abstract void deleteGroupRelationByGroupId(long groupId, String userId);


    /**
     * 删除群用户
     *
     * @param groupId
     * @param userIds
     */
    @Transaction
    @Query("Delete from im_group_user_relation_bean where userId NOT IN(:userIds) and groupId = :groupId")
    public abstract void deleteGroupRelationByGroupId(long groupId, List<Long> userIds);


}
