/*
 * Gives playAnimation a zip path in the cache directory where no file was written. It checks that
 * the end callback has run exactly once by the time the call returns.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The awards overlay after a KTV match reports the end of each play, so the gift queue moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class KtvMatchToolAWardsViewTest {

    @Test
    public void missingAnimationFileStillReportsTheEnd() {
        KtvMatchToolAWardsView view = new KtvMatchToolAWardsView(RuntimeEnvironment.getApplication());
        AtomicInteger ends = new AtomicInteger();
        // Counting calls, rather than setting a flag, makes a second end report fail the test as
        // well.
        view.setAnimationEnd(ends::incrementAndGet);

        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.zip").getAbsolutePath();
        // The second argument is null, and the title and key strings are arbitrary.
        view.playAnimation(path, null, "title", "key");

        assertEquals(1, ends.get());
    }
}
