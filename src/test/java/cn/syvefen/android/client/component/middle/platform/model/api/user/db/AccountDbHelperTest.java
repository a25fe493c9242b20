/*
 * Exercises AccountDbHelper's static account store through its public calls. updateMainUser makes
 * the given account the main one and keeps the previous main account as a sub account.
 * switchUserInDb swaps the main account with a stored sub account, deleteUser removes one and
 * promotes another, and the store holds at most LIMIT_SIZE accounts. Every test starts from setUp,
 * which initializes MMKV and runs the takeover from the old store as the app's start does.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;

/** Several accounts on one phone: the signed-in (main) one and the others kept to switch to. */
@RunWith(RobolectricTestRunner.class)
public class AccountDbHelperTest {

    /**
     * Runs before each test. MMKV has to be initialized with the application before it can be
     * used, so this comes before any AccountDbHelper call.
     */
    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // As at start: the accounts of the old store (none here) are taken over once.
        AccountDbHelper.copyUserFromObjectBox();
    }

    /**
     * Only the id and a signature derived from it are filled in, for example "a" gives "name of
     * a". That is enough to tell the accounts apart.
     */
    private static Mine account(String userIdEcpt) {
        Mine mine = new Mine();
        mine.userIdEcpt = userIdEcpt;
        mine.signature = "name of " + userIdEcpt;
        return mine;
    }

    /**
     * Keeps the order that getAllSubUsers returns, so the list assertions also check that order.
     */
    private static List<String> ids(List<Mine> users) {
        List<String> ids = new ArrayList<>();
        for (Mine user : users) {
            ids.add(user.userIdEcpt);
        }
        return ids;
    }

    @Test
    public void secondSignInKeepsTheFirstAccountToSwitchBackTo() {
        // Two sign-ins in a row: "b" becomes the main account and "a" is kept as the only sub
        // account.
        AccountDbHelper.updateMainUser(account("a"));
        AccountDbHelper.updateMainUser(account("b"));

        assertEquals("b", AccountDbHelper.getMainUser().userIdEcpt);
        assertEquals(List.of("a"), ids(AccountDbHelper.getAllSubUsers()));
        assertTrue(AccountDbHelper.isSubUser("a"));

        // Switching to the stored "a" returns SWITCH_USER_SUCCESS and swaps the roles, so "b" is
        // now the sub account.
        assertEquals(AccountDbHelper.SWITCH_USER_SUCCESS, AccountDbHelper.switchUserInDb(AccountDbHelper.getUser("a")));
        assertEquals("a", AccountDbHelper.getMainUser().userIdEcpt);
        assertTrue(AccountDbHelper.isMainUser("a"));
        assertEquals(List.of("b"), ids(AccountDbHelper.getAllSubUsers()));
    }

    @Test
    public void switchingToAnAccountNotOnThePhoneFails() {
        AccountDbHelper.updateMainUser(account("a"));
        // "x" was never stored, so the switch returns SWITCH_USER_NOT_EXIST and the main account
        // stays "a".
        assertEquals(AccountDbHelper.SWITCH_USER_NOT_EXIST, AccountDbHelper.switchUserInDb(account("x")));
        assertEquals("a", AccountDbHelper.getMainUser().userIdEcpt);
    }

    @Test
    public void noMoreThanTheLimitOfAccountsIsKept() {
        // With a limit L, the ids u0 to uL are signed in one after another. That is L+1 accounts,
        // and the last one, uL, is the one that finds the store full.
        for (int i = 0; i < AccountDbHelper.INSTANCE.getLIMIT_SIZE() + 1; i++) {
            AccountDbHelper.updateMainUser(account("u" + i));
        }
        // The count stops at L, and uL is not stored at all.
        assertEquals(AccountDbHelper.INSTANCE.getLIMIT_SIZE(), AccountDbHelper.getAccountCount());
        assertNull(AccountDbHelper.getUser("u" + AccountDbHelper.INSTANCE.getLIMIT_SIZE()));
        // An account already kept can still sign in again when the limit is reached.
        AccountDbHelper.updateMainUser(account("u0"));
        assertEquals("u0", AccountDbHelper.getMainUser().userIdEcpt);
    }

    @Test
    public void removingTheSignedInAccountHandsMainToAnother() {
        AccountDbHelper.updateMainUser(account("a"));
        AccountDbHelper.updateMainUser(account("b"));

        // Deleting the main account "b" returns true and makes "a" the main account. A second
        // delete of "b" finds nothing and returns false.
        assertTrue(AccountDbHelper.deleteUser("b"));
        assertEquals("a", AccountDbHelper.getMainUser().userIdEcpt);
        assertEquals(1, AccountDbHelper.getAccountCount());
        assertFalse(AccountDbHelper.deleteUser("b"));
    }
}
