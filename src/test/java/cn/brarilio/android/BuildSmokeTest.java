package cn.brarilio.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

    @Test
    public void appResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Brarilio", app.getString(R.string.app_name));
        assertEquals(BuildConfig.APPLICATION_ID, app.getPackageName());
    }
}
