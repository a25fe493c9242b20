/*
 * Checks that LoginABTestUtils delivers an online-status A/B result to the callbacks registered
 * for its id when the result is parsed. One callback is registered and then removed, and a second
 * one is registered. A result whose config maps USER_ONLINE_STATUS to the value "a" is then
 * parsed, and the main looper is run so posted work completes.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Runs under Robolectric so the main looper can be idled.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginABTestUtilsTest {
    @Test
    public void callbackRegisteredAgainAfterItsOnlyOneWasRemovedGetsTheResult() {
        List<String> received = new ArrayList<>();
        // This callback is removed before any result arrives. It should not add anything to the
        // list.
        LoginABTestUtils.ABTestCallback first = new LoginABTestUtils.ABTestCallback() {
            @Override
            public void onABTestReceived(String value, char flag) {
                received.add("first:" + value);
            }
        };
        LoginABTestUtils.ABTestCallback second = new LoginABTestUtils.ABTestCallback() {
            @Override
            public void onABTestReceived(String value, char flag) {
                // Records both the value and the flag, so the expected "second:aa" means value "a"
                // and flag 'a'.
                received.add("second:" + value + flag);
            }
        };
        // Registering, removing the only callback and registering again tests that the id still
        // delivers after its callback list was emptied once.
        LoginABTestUtils.registerABTestCallback(LoginABTestUtils.ABTestIds.USER_ONLINE_STATUS, first);
        LoginABTestUtils.unregisterABTestCallback(LoginABTestUtils.ABTestIds.USER_ONLINE_STATUS, first);
        LoginABTestUtils.registerABTestCallback(LoginABTestUtils.ABTestIds.USER_ONLINE_STATUS, second);

        // The A/B result holds a single config entry: USER_ONLINE_STATUS mapped to a value whose
        // val is "a".
        ABValue value = new ABValue();
        value.val = "a";
        Map<String, ABValue> cnf = new HashMap<>();
        cnf.put(LoginABTestUtils.ABTestIds.USER_ONLINE_STATUS, value);
        ABResult result = new ABResult();
        result.setCnf(cnf);
        LoginABTestUtils.parseOnlineStatusTest(result, false);
        // Idling the main looper runs any delivery that was posted to it before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("second:aa");
        // Exactly one entry, from the second callback, is expected.
        assertEquals(expected, received);
    }
}
