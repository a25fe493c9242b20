/*
 * Writes a version-7 chat database by hand with SQLiteDatabase, holding the group, user and
 * group-member tables and one user row, then opens it through ChatDataDbManager and reads that
 * user back through the DAO. The file is created under the name the manager is expected to use.
 * Its user_version is set to 7 and it is closed before the manager touches it, so opening it runs
 * whatever upgrade steps lead from 7 to the current version. The assertions check that the stored
 * signature survives and that a field missing from the old table reads as false.
 */
package cn.syvefen.android.component.db.chatdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat database of a user who installed the app at schema version 7 and now opens the current
 * version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatDataDbManagerTest {

    @Test
    public void aVersion7DatabaseOpensWithItsUsers() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialised before DataCenter is asked for the user id below.
        MMKV.initialize(app);
        // With no user id the file is chat_default_db; with an id such as abc it would be
        // chat_abc.
        String name = TextUtils.isEmpty(DataCenter.getUserIdEcpt()) ? "chat_default_db" : "chat_" + DataCenter.getUserIdEcpt();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
        old.execSQL("CREATE TABLE `im_group_bean` (`groupId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `groupAvatarUrl` TEXT, `groupExtInfo` TEXT, `groupName` TEXT, `preGroupName` TEXT, `defaultGroupName` TEXT, `ownerId` INTEGER NOT NULL, `role` INTEGER NOT NULL, `topFlag` INTEGER NOT NULL, `pushFlag` INTEGER NOT NULL, `nickNameFlag` INTEGER NOT NULL, `groupRemark` TEXT, `groupNotice` TEXT, `groupStatus` INTEGER NOT NULL, `groupNoticeRead` INTEGER NOT NULL, `enableCreateChat` INTEGER NOT NULL, `managerInvite` INTEGER NOT NULL, `gmLevel` INTEGER NOT NULL, `inGroup` INTEGER NOT NULL, `imGroupExtBean` TEXT, PRIMARY KEY(`groupId`))");
        old.execSQL("CREATE INDEX `index_im_group_bean_groupId` ON `im_group_bean` (`groupId`)");
        // This version-7 user table has no blockedByTarget column, and the test asserts below that
        // the field is false after the upgrade.
        old.execSQL("CREATE TABLE `im_user_bean` (`userId` INTEGER NOT NULL, `userIdEcpt` TEXT, `signature` TEXT, `alias` TEXT, `comeFrom` TEXT, `mutualFollow` INTEGER NOT NULL, `avatarColor` TEXT, `avatarName` TEXT, `state` INTEGER NOT NULL, `chatState` INTEGER NOT NULL, `abnormalReason` TEXT, `abChatReason` TEXT, `intimacy` TEXT, `genderelation` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `targetToMeAlias` TEXT, `targetUserRingmate` TEXT, `myUserRingmate` TEXT, `deleteTime` INTEGER NOT NULL, `top` INTEGER NOT NULL, `isBirthday` INTEGER NOT NULL, `superVIP` INTEGER NOT NULL, `complaintSensitive` INTEGER NOT NULL, `userAppVersion` TEXT, `isTeenager` INTEGER NOT NULL, `commodityUrl` TEXT, `showSuperVIP` INTEGER NOT NULL, `maps` TEXT, PRIMARY KEY(`userId`))");
        old.execSQL("CREATE INDEX `index_im_user_bean_userId` ON `im_user_bean` (`userId`)");
        old.execSQL("CREATE INDEX `index_im_user_bean_userIdEcpt` ON `im_user_bean` (`userIdEcpt`)");
        old.execSQL("CREATE TABLE `im_group_user_relation_bean` (`userId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `groupNickName` TEXT, `role` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `userId`))");
        old.execSQL("CREATE INDEX `index_im_group_user_relation_bean_groupId` ON `im_group_user_relation_bean` (`groupId`)");
        old.execSQL("CREATE INDEX `index_im_group_user_relation_bean_groupId_userId` ON `im_group_user_relation_bean` (`groupId`, `userId`)");
        // Only the NOT NULL columns and signature are given, so every other TEXT column of this
        // row is NULL.
        old.execSQL("INSERT INTO `im_user_bean` (`userId`, `userIdEcpt`, `signature`, `mutualFollow`, `state`, `chatState`, `genderelation`, `followed`, `follow`, `blocked`, `deleteTime`, `top`, `isBirthday`, `superVIP`, `complaintSensitive`, `isTeenager`, `showSuperVIP`) VALUES (10086, 'ecpt10086', '小鹿', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)");
        // setVersion writes SQLite's user_version. The opener compares this with its current
        // version to decide that an upgrade from 7 must run.
        old.setVersion(7);
        // The file is closed so that the manager opens it with its own connection.
        old.close();

        ImUserBean user = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao().getImUserBeanByUserIdEcpt("ecpt10086");

        assertEquals("小鹿", user.signature);
        assertFalse(user.blockedByTarget);
    }
}
