/*
 * Checks that CoinManager keeps each user's coin balance under that user's own key in SKV. A
 * TestApi server answers the coin total request with a set number. Each refresh logs a user in
 * through DataCenter, sets the answer, calls refreshCoin and blocks until the callback brings back
 * that number. The server is shut down after each test.
 */
package cn.syvefen.android.middle.coin;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin balance, fetched from the server and kept per user. */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {
    /**
     * Holds the fake server and its map from request path to response body.
     */
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /**
     * Logs in as id with token "token-" plus the id, makes the server answer coins, then refreshes
     * and waits for that exact balance.
     */
    private void refreshAs(String id, int coins) throws Exception {
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(id);
        DataCenter.updateWhenUserLogin(me, "token-" + id);
        api.answers.put("/ring-coin/total", String.valueOf(coins));
        // A one-element array so the anonymous callback can store the balance; -1 means no answer
        // yet.
        int[] got = {-1};
        CoinManager.refreshCoin(new CoinManager.CoinCallback() {
            @Override
            public void balance(int coin) {
                got[0] = coin;
            }
        });
        // Returns only after the callback has delivered the expected number.
        TestApi.waitFor(() -> got[0] == coins);
    }

    @Test
    public void eachUserKeepsTheirOwnBalance() throws Exception {
        api.start();
        refreshAs("10001", 50);
        // The second login must not overwrite the first user's stored balance.
        refreshAs("10002", 70); // another user logs in within the same process
        // Each balance is stored under the user's id followed by "RING_COIN".
        assertEquals(50, SKV.single().getInt("10001RING_COIN", 0));
        assertEquals(70, SKV.single().getInt("10002RING_COIN", 0));
    }
}
