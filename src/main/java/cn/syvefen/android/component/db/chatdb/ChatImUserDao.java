/*
 * Room DAO over two tables: im_user_bean holds user profiles and im_chat_user holds chat partners.
 * Room supplies the abstract inserts, queries and updates. The concrete methods loop over beans,
 * derive userId from userIdEcpt (or the reverse) through DataCenter, and call those abstract
 * members. Each concrete method is marked @Transaction and synchronized, so a batch runs as one
 * database transaction and is not interleaved with another batch on the same DAO instance. Several
 * catch every exception, print it and return null or nothing, so callers see no error.
 */
package cn.syvefen.android.component.db.chatdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.bean.ImChatUser;
import cn.syvefen.android.component.group.bean.GroupRemarkBean;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.List;

@Dao
public abstract class ChatImUserDao {

    /**
     * REPLACE overwrites the row that clashes on a key and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertImUserBean(ImUserBean imUserBean);
    /**
     * IGNORE leaves an existing row untouched and returns -1, which updateOrInsertGroupUser uses
     * to tell inserts from existing users.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertImUserBeanByIgnore(ImUserBean imUserBean);
    @Query(("Select * FROM im_user_bean where userId = :userId "))
    public abstract ImUserBean getImUserBeanByUserId(long userId);

    /**
     * 根据 userIdEcpt 还原 userId 后插入或替换单个用户信息
     */
    @Transaction
    public synchronized void insertOrReplaceUserBean(ImUserBean imUserBean) {
        if (imUserBean != null ) {

            // Whatever userId the bean carried is overwritten before the insert.
            imUserBean.userId = NumberUtils.string2Long(DataCenter.genUserIdFromEcpt(imUserBean.userIdEcpt));
            insertImUserBean(imUserBean);

        }
    }

    @Transaction
    public synchronized void insertOrReplaceUserBeans(List<ImUserBean> imUserBeans) {
        if (ListUtils.isEmpty(imUserBeans)) {
            return;
        }
        for (ImUserBean dataBean : imUserBeans) {
            // 交换 follow 与 followed 字段
            boolean tempFollowed = dataBean.followed;
            // The bean itself is changed, so the caller's objects keep the swapped values, and
            // saving the same list twice swaps them back.
            dataBean.followed = dataBean.follow;
            dataBean.follow = tempFollowed;

            dataBean.userId = NumberUtils.string2Long(DataCenter.genUserIdFromEcpt(dataBean.userIdEcpt));
            insertImUserBean(dataBean);
        }
    }

    /**
     * 为群成员填充用户信息，返回当前用户对应的成员关系
     */
    @Transaction
    public synchronized ImGroupUserRelationBean setImGroupUserRelationUser(List<ImGroupUserRelationBean> imUserBeans) {
        try {
            if (ListUtils.isEmpty(imUserBeans)) {
                return null;
            }
            // Members are matched to the current user by comparing its id string with the decimal
            // form of each numeric userId; if several match, the last one wins, and if none does,
            // null is returned.
            String userId = DataCenter.getUserId();
            ImGroupUserRelationBean imGroupUserRelationBean = null;
            for (ImGroupUserRelationBean dataBean : imUserBeans) {
                // A member with no stored user row gets a null imUserBean.
                dataBean.imUserBean = getImUserBeanByUserId(dataBean.userId);
                if (userId.equals(String.valueOf(dataBean.userId))) {
                    imGroupUserRelationBean = dataBean;
                }
            }
            return imGroupUserRelationBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * 为群内成员填充用户信息，并记录当前用户的成员关系
     */
    @Transaction
    public synchronized ImGroupBean setImUserBean(ImGroupBean groupBean) {
        if (groupBean == null) {
            return null;
        }
        try {
            List<ImGroupUserRelationBean> imUserBeans = groupBean.imUserList;
            if (ListUtils.isEmpty(imUserBeans)) {
                return groupBean;
            }
            // Same matching as setImGroupUserRelationUser, but the match is stored on the group
            // bean, which is returned even when no member is the current user.
            String userId = DataCenter.getUserId();
            for (ImGroupUserRelationBean dataBean : imUserBeans) {
                dataBean.imUserBean = getImUserBeanByUserId(dataBean.userId);
                if (userId.equals(String.valueOf(dataBean.userId))) {
                    groupBean.meGroupUserRelationBean = dataBean;
                }
            }
            return groupBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rewrites only these profile columns, leaving follow flags, alias and any other columns
     * unchanged.
     */
    @Query("Update im_user_bean Set avatarColor = :avatarColor,userIdEcpt=:userIdEcpt, avatarName=:avatarName,signature=:signature,commodityUrl=:commodityUrl Where userId=:userId")
    public abstract void updateChatGroupUserBean(long userId,String userIdEcpt,String avatarColor,String avatarName,String signature,String commodityUrl);

    /**
     * 先按忽略冲突插入，已存在时（返回 -1）更新用户信息
     */
    @Transaction
    public synchronized void updateOrInsertGroupUser(List<ImUserBean> users){
        try{
            if (ListUtils.isEmpty(users)){
                return;
            }
            for (ImUserBean user :users){
                // Here the direction is reversed: userIdEcpt is derived from the numeric userId.
                user.userIdEcpt = DataCenter.genUserIdEcpt(String.valueOf(user.userId));
                long insertResult =insertImUserBeanByIgnore(user);
                // -1 means the row already exists, so its profile fields are updated in place
                // instead.
                if (insertResult == -1){
                    updateChatGroupUserBean(user.userId,user.userIdEcpt,user.avatarColor,user.avatarName,user.signature,user.commodityUrl);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Query("Select * FROM im_user_bean where userIdEcpt = :userIdEcpt ")
    public abstract ImUserBean getImUserBeanByUserIdEcpt(String userIdEcpt);

    @Query("Select * FROM im_user_bean where userIdEcpt IN(:userIdEcpts) ")
    @Transaction
    public abstract List<ImUserBean> getImUserBeanByUserIdEcpts(List<String> userIdEcpts);

    /**
     * The remark is stored in the alias column.
     */
    @Query("Update im_user_bean Set alias=:remarkName where userId=:userId")
    public abstract void updateRemarkName(String remarkName,long userId);

    @Transaction
    public synchronized void updateRemark(List<GroupRemarkBean> userBeans){
        if (ListUtils.isEmpty(userBeans)){
            return;
        }
        try{
            for (GroupRemarkBean bean :userBeans){
                // If one update throws, the loop stops there, but earlier updates still commit
                // because the exception never leaves the method.
                updateRemarkName(bean.remarkUserName,bean.remarkUserId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
  /**
   * Rows come back in database order, not the order of userIds, and ids with no row are simply
   * absent.
   */
  @Query("Select * FROM im_user_bean where userId IN(:userIds) ")
  @Transaction
  public abstract List<ImUserBean> getImUserBeanByUserIds(List<Long> userIds);


  /**
   * im_chat_user: one row per chat partner (userId is the key).
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(ImChatUser... users);

  /**
   * Rows are matched by userId alone, so a bean holding only the id is enough.
   */
  @Delete
  public abstract void delete(ImChatUser... users);

  /**
   * Fans: users who follow me (follow) whom I do not follow back (followed), newest chat first.
   */
  @Query("SELECT * FROM im_chat_user WHERE follow = 1 AND followed = 0 ORDER BY lastMsgTime DESC LIMIT :limit OFFSET :startIndex")
  public abstract List<ImChatUser> loadAllFans(int startIndex, int limit);

}
