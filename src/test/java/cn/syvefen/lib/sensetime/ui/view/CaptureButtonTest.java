/*
 * Drives the shutter button with synthetic touches and Robolectric's paused main looper, recording
 * each callback in the order it fires. setUp puts the button into a resumed activity and attaches
 * a listener, and touch() sends one event at a fixed point. Each test moves the looper clock
 * between touches, so tap-versus-hold timing and the recording limit run the same way every time.
 * The last two tests check that a recording ended early, by the app or by its limit, still gives
 * one record/stop pair and no photo when the finger lifts.
 */
package cn.syvefen.lib.sensetime.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.app.TestMartianApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The camera's shutter button: a tap takes a photo, holding records until the finger lifts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class CaptureButtonTest {

    /**
     * Callback names in firing order; the assertions compare the whole list, so an extra or
     * repeated callback fails the test.
     */
    private final List<String> presses = new ArrayList<>();
    private CaptureButton button;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the button sits in a
        // live window when touches are dispatched.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new CaptureButton(activity);
        activity.setContentView(button);
        button.setCapturePress(new CaptureButton.CapturePress() {
            @Override public void onShortPress() { presses.add("photo"); }
            @Override public void onLongPressStart() { presses.add("record"); }
            @Override public void onLongPressEnd() { presses.add("stop"); }
        });
    }

    @After
    public void tearDown() throws Exception {
        // MartianApp keeps its instance in a static: let no later test see this test's application.
        java.lang.reflect.Field instance = MartianApp.class.getDeclaredField("instance");
        // setAccessible lets reflection write the field whatever its declared access, and
        // set(null, ...) works because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void touch(int action) {
        // Down time and event time both come from the uptime clock that idling the looper
        // advances, so the intervals between touches are the idled durations.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50f, 50f, 0);
        button.dispatchTouchEvent(event);
        // The event is returned to the pool once dispatch has finished with it.
        event.recycle();
    }

    @Test
    public void aTapTakesAPhoto() {
        touch(MotionEvent.ACTION_DOWN);
        // Lifting after 100 ms counts as a tap, so only "photo" is expected.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_UP);
        // A further second lets any delayed long-press callback run, which would add "record" to
        // the list if the tap had not cancelled it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("photo"), presses);
    }

    @Test
    public void holdingRecordsUntilTheFingerLifts() {
        touch(MotionEvent.ACTION_DOWN);
        // The first 500 ms carries the hold into a long press, and the next two seconds are
        // recording time before the release.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP);

        assertEquals(List.of("record", "stop"), presses);
    }

    @Test
    public void aRecordingStoppedByTheAppIsNotAlsoAPhotoWhenTheFingerLifts() {
        touch(MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // The app stops the recording while the finger is still down; the second interrupt after
        // release must add no second "stop".
        button.interruptLongPress();
        touch(MotionEvent.ACTION_UP);
        button.interruptLongPress();

        assertEquals(List.of("record", "stop"), presses);
    }

    @Test
    public void aRecordingThatRanToItsLimitIsNotAlsoAPhotoWhenTheFingerLifts() {
        touch(MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Starts the recording timer with 1000 as its limit, and the two seconds idled next run
        // past it, so the single expected "stop" comes from the limit and lifting the finger adds
        // no "photo".
        button.setTimingStart(true, 1000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("record", "stop"), presses);
    }
}
