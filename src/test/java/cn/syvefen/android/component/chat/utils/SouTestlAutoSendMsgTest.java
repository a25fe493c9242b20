package cn.syvefen.android.component.chat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The test screen's multi-thread send run (IMInsightActivity): started from the UI thread, it
 * returns at once, and shows the sent count and enables the time button when all sends are done.
 */
@RunWith(RobolectricTestRunner.class)
public class SouTestlAutoSendMsgTest {

    @Test
    public void aRunStartedOnTheUiThreadReturnsAtOnceAndShowsTheCountWhenDone() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView sentCount = new TextView(activity);
        Button setTime = new Button(activity);
        setTime.setEnabled(false);
        root.addView(sentCount);
        root.addView(setTime);
        activity.setContentView(root);

        SouTestlAutoSendMsg run = new SouTestlAutoSendMsg();
        run.sendMsgByMutilThread("", 3, 3, "20001", "20002", sentCount, setTime);
        // The UI thread did not wait for the sends.
        assertEquals("", sentCount.getText().toString());

        run.getExec().shutdown();
        assertTrue(run.getExec().awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已发送3条消息", sentCount.getText().toString());
        assertTrue(setTime.isEnabled());
    }
}
