/*
 * Checks that P2VBgmPolyLogic clears a song's downloading flag when its music download fails. The
 * test initialises MMKV and MateDownload against the application, then builds the logic with a
 * supply that returns the activity as context and the same BgmLibCoordinatorLayout for any view
 * id. It asks for a download of a song whose URL is empty, then polls the flag while draining the
 * main looper.
 */
package cn.syvefen.android.mediaedit.p2v.logic;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.quarolor.android.lib.download.MateDownload;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmExt;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Downloading the music chosen for a photo-to-video clip. */
@RunWith(RobolectricTestRunner.class)
public class P2VBgmPolyLogicTest {

    @Test
    public void aFailedMusicDownloadNoLongerShowsAsDownloading() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MMKV.initialize(activity.getApplication());
        MateDownload.INSTANCE.init(activity.getApplication());
        // queryView returns this one panel for every id, so whichever view the logic asks for, it
        // gets a real view to work with.
        View panel = new BgmLibCoordinatorLayout(activity, null);
        P2VBgmPolyLogic logic = new P2VBgmPolyLogic(new IPVPolyLogic.ILogicSupply() {
            @Override public Context attchParentContext() { return activity; }
            @Override public void callMessage(IPVSubscribe.PVMessage message) { }
            // callMessage ignores every message; only the song's own flag is checked.
            @Override public View queryView(int viewId) { return panel; }
        });
        Bgm bgm = new Bgm("Rain");
        bgm.ext = new BgmExt();
        bgm.ext.musicUrl = "";
        Bundle bundle = new Bundle();
        // The song and the option type travel to polyLogic in the Bundle under these keys.
        bundle.putParcelable("bgm", bgm);
        bundle.putInt("bgm_opt_type", 1);

        // Starts the download through the logic's download entry point, as the P2V page would.
        logic.polyLogic(P2VBgmPolyLogic.poly_loigc_downbgm, bundle);
        // Polls at most 200 times, 25 ms apart, for about 5 seconds in all, and stops as soon as
        // the flag clears. Idling the main looper on each pass lets callbacks the download posted
        // to the main thread run, since Robolectric does not run them on its own.
        for (int i = 0; i < 200 && bgm.isDownloading; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(bgm.isDownloading);
    }
}
