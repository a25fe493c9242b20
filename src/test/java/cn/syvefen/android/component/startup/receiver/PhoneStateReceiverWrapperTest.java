/*
 * Sends ACTION_PHONE_STATE_CHANGED broadcasts to the application and collects the PhoneStateEvent
 * states that reach an EventBus subscriber through MartianEvent. With the wrapper registered,
 * ringing, off-hook and idle become the matching events in order, and a broadcast with no state
 * gives none. Registering twice still gives one event per broadcast, and unregistering stops
 * delivery. setUp and tearDown register and remove the subscriber and the receiver around each
 * test.
 */
package cn.syvefen.android.component.startup.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.PhoneStateEvent;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverWrapperTest {

    public static class Listener {
        /**
         * Event states in the order they arrived.
         */
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void onPhoneState(PhoneStateEvent event) {
            states.add(event.state);
        }
    }

    private final Listener listener = new Listener();
    private final PhoneStateReceiverWrapper wrapper = new PhoneStateReceiverWrapper();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CornerStone.init(app);
        MartianEvent.register(listener);
    }

    @After
    public void tearDown() {
        MartianEvent.unregister(listener);
        // Removes the receiver so the next test starts without one; the second test already
        // unregistered it twice, so this call also covers unregistering a wrapper with nothing
        // registered.
        wrapper.unregisterPhoneReceiver();
    }

    private void broadcast(String state) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // A null state sends the broadcast without EXTRA_STATE, which must produce no event.
        if (state != null) {
            intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        }
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so it is drained before the events are
        // read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registeredReceiverTurnsCallStatesIntoEvents() {
        wrapper.registerPhoneReceiver();
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        broadcast(null);
        // Three states for four broadcasts: the broadcast with no state added nothing.
        assertEquals(List.of(PhoneStateEvent.STATE_RINGING, PhoneStateEvent.STATE_OFFHOOK,
                PhoneStateEvent.STATE_IDLE), listener.states);
    }

    @Test
    public void registeringTwiceDeliversOnceAndUnregisterStops() {
        wrapper.registerPhoneReceiver();
        // A second registration must not add a second receiver, or the ringing broadcast would
        // arrive twice.
        wrapper.registerPhoneReceiver();
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(List.of(PhoneStateEvent.STATE_RINGING), listener.states);

        wrapper.unregisterPhoneReceiver();
        wrapper.unregisterPhoneReceiver();
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        // Still one event: the idle broadcast sent after unregistering reached no receiver.
        assertTrue(listener.states.size() == 1);
    }
}
