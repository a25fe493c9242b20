/*
 * Checks how AccountPushDbHelper counts unread pushes for the accounts other than the main one.
 * setUp signs in three accounts so that "main" ends up as the main account. push() stores an
 * unread entry from a JSON string through AccountDbHelper. The helper's totals, last messages and
 * syncCmdMsg cleanup are then asserted.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;

/** Pushes that arrive for the other accounts on the phone: counted on the switch-account badge. */
@RunWith(RobolectricTestRunner.class)
public class AccountPushDbHelperTest {

    private final AccountPushDbHelper pushes = new AccountPushDbHelper();

    /**
     * Signing in "a", "b" and then "main" in that order leaves "main" as the main account and "a"
     * and "b" as sub accounts.
     */
    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AccountDbHelper.copyUserFromObjectBox();
        for (String id : new String[]{"a", "b", "main"}) {
            Mine mine = new Mine();
            mine.userIdEcpt = id;
            AccountDbHelper.updateMainUser(mine);
        }
    }

    /**
     * Builds a JSON string of the form {"userIdEcpt":"a","unReadCount":2,"unReadMessage":"hello"}
     * and stores it as that account's unread entry.
     */
    private static void push(String userIdEcpt, int count, String text) {
        AccountDbHelper.putUnReadCountPushEntity(
                "{\"userIdEcpt\":\"" + userIdEcpt + "\",\"unReadCount\":" + count + ",\"unReadMessage\":\"" + text + "\"}");
    }

    @Test
    public void unreadPushesOfTheOtherAccountsAreCountedTogether() {
        // "a" is pushed twice, so the later entry (4, "latest") takes the place of the earlier one
        // (2, "hello").
        push("a", 2, "hello");
        push("b", 3, "hi");
        push("a", 4, "latest");
        push("main", 5, "own");

        // 4 for "a" plus 3 for "b" gives 7. The main account's 5 is left out because only sub
        // accounts are counted.
        assertEquals(7, pushes.getAllSubUsersUnReadMessageCount());
        assertEquals("latest", pushes.getUnReadMessage("a"));
    }

    @Test
    public void accountsNoLongerWaitingLoseTheirUnreadEntries() {
        push("a", 2, "hello");
        push("b", 0, "read");
        push("main", 5, "own");

        // After the sync, the zero-count entry of "b" and the main account's entry are gone,
        // leaving only the 2 of "a".
        pushes.syncCmdMsg();
        assertEquals(2, pushes.getAllSubUsersUnReadMessageCount());
        assertNull(AccountDbHelper.getUnReadCountPushEntity("main"));
        assertNull(pushes.getUnReadMessage("b"));

        // Deleting the entry of "a" leaves no sub-account unread messages, so the total is 0.
        pushes.deleteSubUserUnReadMsg("a");
        assertEquals(0, pushes.getAllSubUsersUnReadMessageCount());
    }
}
