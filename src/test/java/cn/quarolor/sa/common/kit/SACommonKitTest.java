/*
 * Lists the plain Activity class in the server config for native memory checks, starts the kit,
 * then opens and closes an Activity. The test then checks that a main-looper task is scheduled at
 * least 10 s after the close. MMKV is initialised first, then the config is applied, then prepare
 * and initCommonSDK run, all before the activity is created.
 */
package cn.quarolor.sa.common.kit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.daldedex.android.config.SConfiger;

/** Leaving a screen the server lists for native memory checks sends the memory report shortly after. */
@RunWith(RobolectricTestRunner.class)
public class SACommonKitTest {

    @Test
    public void closingAListedScreenSchedulesTheMemoryReport() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The listed screen is android.app.Activity itself, so the screen built below counts as
        // listed.
        SConfiger.updateConfig(JsonParser.parseString(
                "{\"globalConfig\":{\"mem_native_so_activity_list\":\"" + Activity.class.getName() + "\"}}").getAsJsonObject());
        SACommonKit.INSTANCE.prepare(app, new SACommonSettings.Builder().build(), false);
        SACommonKit.INSTANCE.initCommonSDK();

        // setup creates, starts and resumes the screen; idling then runs its pending main-looper
        // work.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Time is read before the close, so a report delayed from the moment of closing lands at
        // or after closedAt + 10000.
        long closedAt = SystemClock.uptimeMillis();
        page.pause().stop().destroy();
        // Idling runs every task that is due now; a delayed task stays queued.
        shadowOf(Looper.getMainLooper()).idle();

        // The next scheduled task must be at least 10000 ms after the close, so nothing was due
        // sooner.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() >= closedAt + 10000L);
    }
}
