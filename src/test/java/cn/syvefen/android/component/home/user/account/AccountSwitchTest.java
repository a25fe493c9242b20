/*
 * Robolectric test of the account manager: two accounts are signed in one after the other, so the
 * second becomes the main one. The account page is opened through the route, and the other
 * account's row is tapped. The test then checks that the switch requests a token with the first
 * account's token, and that DataCenter and the account store both name the first account as main
 * again.
 */
package cn.syvefen.android.component.home.user.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.UserAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching accounts on the account manager ("/account/accountManager"): the tapped account becomes the main one. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /**
     * Signs in through DataCenter with the token "token-" plus the id; the returned object lets
     * the test compare its encrypted id later.
     */
    private static Mine login(String id, String name) {
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(id);
        me.signature = name;
        DataCenter.updateWhenUserLogin(me, "token-" + id);
        return me;
    }

    @Test
    public void tappingTheOtherAccountMakesItTheMainAccount() throws Exception {
        api.start();
        // The move to the store runs before either sign-in, so both accounts are stored there.
        AccountDbHelper.copyUserFromObjectBox(); // the start moves the accounts to their store
        Mine first = login("10001", "小鹿");
        login("10002", "阿木"); // signed in as a second account: now the main one
        assertEquals(DataCenter.genUserIdEcpt("10002"), DataCenter.getUserIdEcpt());
        // The token endpoint answers with a bare JSON string.
        api.answers.put("/v3/account/token", "\"ok\"");

        RingRouter.instance().route("/account/accountManager").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserAccountActivity page = Robolectric.buildActivity(UserAccountActivity.class, started).setup().get();
        LinearLayout rows = page.findViewById(R.id.container);
        // All rows but the last are tapped; tapping the main account's row too changes nothing, so
        // the loop does not need to know which row is the other account.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            Tap.on(rows.getChildAt(i)); // the main account's row ignores a tap
        }
        // The switch completes asynchronously, so the test polls until DataCenter reports the
        // first account.
        TestApi.waitFor(() -> first.userIdEcpt.equals(DataCenter.getUserIdEcpt()));

        // The token request carries the token of the account being switched to in its tk header.
        assertEquals("token-10001", api.requests.get("/v3/account/token").getHeader("tk"));
        assertEquals(first.userIdEcpt, DataCenter.getUserIdEcpt());
        assertEquals("小鹿", DataCenter.getUser().signature);
        assertEquals(first.userIdEcpt, AccountDbHelper.getMainUser().userIdEcpt);
        assertEquals("token-10001", DataCenter.getToken());
    }
}
