/*
 * Feeds AddSongCallback a refused OperationResult directly and checks that the latest toast shows
 * the result's failure description. Idling the main looper lets a toast posted to it appear before
 * ShadowToast is read.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.syvefen.cpnt_voiceparty.bean.OperationResult;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** The room's KTV answer to a song the person ordered, as KtvPlugin's addSong hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class AddSongCallbackTest {

    @Test
    public void aSongTheServerRefusesShowsItsReasonInsteadOfSuccess() {
        OperationResult refused = new OperationResult();
        refused.setResult(false);
        refused.setFailedDesc("这首歌已经在队列里了");

        // onNext is called on the test thread with no request behind it, as if the answer had just
        // arrived.
        new AddSongCallback().onNext(refused);
        shadowOf(Looper.getMainLooper()).idle();

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast's view is cast to TextView, and its text must equal failedDesc exactly.
        assertEquals("这首歌已经在队列里了", ((TextView) toast.getView()).getText().toString());
    }
}
