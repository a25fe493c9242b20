package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** A scanned mini app code opens no debug mini app from the host it names in a release build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MyCaptureActivityTest {

    @Test
    public void aReleaseBuildOpensNoDebugMiniAppFromAScannedCode() {
        SMPManager.setDebug(false);
        MyCaptureActivity activity = Robolectric.buildActivity(MyCaptureActivity.class).get();

        activity.jump("app://ul.example/smp?type=3&appid=12&debug=true&ip=127.0.0.1:1", null);

        assertFalse(SMPManager.isDebug());
    }
}
