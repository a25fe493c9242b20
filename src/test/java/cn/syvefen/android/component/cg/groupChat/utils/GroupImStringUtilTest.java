/*
 * Checks that the join tip generateCreateMsgTip builds for a single member keeps the member's
 * signature unchanged, even when it contains & and $.
 */
package cn.syvefen.android.component.cg.groupChat.utils;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** The tip shown in a group when members join (GroupAddUserProvider). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GroupImStringUtilTest {

    @Test
    public void aJoinTipKeepsAmpersandAndDollarInTheMembersName() {
        GroupMemberSimpleInfo member = new GroupMemberSimpleInfo();
        member.setUserId("30001");
        // & and $ have special meaning in HTML and in regex replacement strings, so either kind of
        // processing could drop or alter them.
        member.setSignature("Tom&Jerry$");

        String tip = GroupImStringUtil.INSTANCE
                .generateCreateMsgTip(Collections.singletonList(member), null, null).toString();

        // Passing the tip as the message shows the actual text when the check fails.
        assertTrue(tip, tip.contains("Tom&Jerry$"));
    }
}
