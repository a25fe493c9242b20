/*
 * Checks the one-time takeover of accounts from the ObjectBox store into the account store that
 * AccountDbHelper reads. keepInOldStore writes MineCompat records straight into the old box.
 * copyUserFromObjectBox then copies them, keeping which one was main, and a later call copies
 * nothing new. tearDown empties the new store after each test.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.MineCompat;

/** The accounts an older app version kept in its ObjectBox store are taken over by the new store. */
@RunWith(RobolectricTestRunner.class)
public class AccountDbManagerTest {

    /**
     * A MineCompat record carries the id, the main flag and the wrapped Mine. Its signature, for
     * example "name of b", is what the test checks after the copy.
     */
    private static void keepInOldStore(String userIdEcpt, boolean main) {
        MineCompat compat = new MineCompat();
        compat.userIdEcpt = userIdEcpt;
        compat.isMainUser = main;
        compat.mine = new Mine();
        compat.mine.userIdEcpt = userIdEcpt;
        compat.mine.signature = "name of " + userIdEcpt;
        AccountDbManager.getBoxStore().put(compat);
    }

    /**
     * Clears the accounts copied into the new store, so they are not present when the next test
     * starts.
     */
    @After
    public void tearDown() {
        AccountDbHelper.removeAll();
    }

    @Test
    public void accountsOfTheOldStoreAreTakenOverOnce() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The old store is set up here, after MMKV, and only then is it written to through
        // getBoxStore.
        AccountDbManager.initNewUserAccountDb(app);
        keepInOldStore("a", true);
        keepInOldStore("b", false);

        // The first takeover brings over both records: "a" as the main account because its flag
        // was true, and "b" as the sub account, 2 in all.
        AccountDbHelper.copyUserFromObjectBox();
        assertEquals("a", AccountDbHelper.getMainUser().userIdEcpt);
        assertEquals("name of b", AccountDbHelper.getAllSubUsers().get(0).signature);
        assertEquals(2, AccountDbHelper.getAccountCount());

        // "c" reaches the old store only after the takeover. The second call does not copy it, so
        // getUser("c") is null.
        keepInOldStore("c", false);
        AccountDbHelper.copyUserFromObjectBox();
        assertNull(AccountDbHelper.getUser("c"));
    }
}
