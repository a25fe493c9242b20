/*
 * Checks that a global popup task is not expired when its campaign covers the current time. The
 * task is built from a transparent command message whose parameters give the daily show window as
 * "HH:mm:ss" text and the campaign dates as epoch-millisecond strings, and then isExpired() is
 * asked directly.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.syvefen.android.component.popup.GlobalPopupWindowTask;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;

/** A queued popup whose campaign runs today is kept, whatever form its daily hours take. */
@RunWith(RobolectricTestRunner.class)
public class BaseGlobalWindowTaskTest {

    @Test
    public void dailyHoursWrittenWithColonsDoNotExpireTheTask() {
        long now = System.currentTimeMillis();
        TransCmdMsg cmd = new TransCmdMsg("GLOBAL_POPUP");
        // From 00:00:00 to 23:59:59 spans the whole day, so whatever the current time, it falls
        // inside the daily window.
        cmd.putParam("activeShowBeginTime", "00:00:00");
        cmd.putParam("activeShowEndTime", "23:59:59");
        // The start date is one hour (3,600,000 ms) before now and the end date one hour after, so
        // the date range also contains the current time.
        cmd.putParam("activeStartDate", String.valueOf(now - 3_600_000L));
        cmd.putParam("activeEndDate", String.valueOf(now + 3_600_000L));
        GlobalPopupWindowTask task = new GlobalPopupWindowTask(ImMessage.createSendTransCmd(cmd, "0"));

        assertFalse(task.isExpired());
    }
}
