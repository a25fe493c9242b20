/*
 * Exercises P2VCompressPresenter together with the real P2VControlWidget and a fake Exporter
 * widget, all registered on the presenter's message bridge. The Exporter declares the codes it
 * listens for and records each one it hears; its send method pushes coded messages with a Bundle
 * back over the bridge, standing in for the export side. Taps on the control bar are checked by
 * what the Exporter hears, and messages it sends are checked by the views' visibility and text.
 * The finished video path is checked through a VideoReceiver registered on the default EventBus.
 * Setup registers the widgets, inits the presenter into a FrameLayout and drains the main looper;
 * teardown unregisters from EventBus and destroys the presenter.
 */
package cn.syvefen.android.mediaedit.p2v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.p2v.event.P2VEvent;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVWidgetPoly;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Photos to video: the page's control bar asks the exporter, shows its progress and hands on the video. */
@RunWith(RobolectricTestRunner.class)
public class P2VCompressPresenterTest {

    /** Stands where the P2V logic sits on the bridge: answers "complete" with progress, then the file. */
    public static class Exporter extends AbsPVWidget {
        /**
         * Message codes delivered to this widget, in arrival order; the tests compare it against
         * the codes a tap should produce.
         */
        final List<Long> heard = new ArrayList<>();

        @Override public void init(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup) { }

        /**
         * Adds the three codes this widget subscribes to into the list the bridge passed in.
         */
        @Override public void loadEvents(List<Long> events) {
            events.addAll(Arrays.asList(100001L, 100002L, 100012L));
        }

        @Override public void consumerEvent(IPVSubscribe.PVMessage message) {
            heard.add(message.code);
        }

        /**
         * Takes a message from the bridge inherited from AbsPVWidget and fills in its code and
         * payload, then pushes it so the other registered widgets receive it.
         */
        void send(long code, Bundle bundle) {
            IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
            message.code = code;
            message.bundle = bundle;
            pushMessage(message);
        }
    }

    /** What the publish flow subscribes to. */
    public static class VideoReceiver {
        /**
         * Output paths from each P2VEvent posted while this receiver is registered.
         */
        final List<String> paths = new ArrayList<>();

        @Subscribe
        public void onVideo(P2VEvent event) {
            paths.add(event.outputPath);
        }
    }

    private final Exporter exporter = new Exporter();
    private final VideoReceiver receiver = new VideoReceiver();
    private P2VCompressPresenter presenter;
    private FrameLayout page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new FrameLayout(activity);
        activity.setContentView(page);
        presenter = new P2VCompressPresenter();
        // Both widgets must be registered before init, so they are wired to the bridge when the
        // presenter inflates its views.
        presenter.registWidgetPoly(new ArrayList<IPVWidgetPoly>(Arrays.asList(new P2VControlWidget(), exporter)));
        // Inflates the control bar into page; the tests find every view through page.
        presenter.init(LayoutInflater.from(activity), new Bundle(), page);
        // Runs work that init posted to the main thread, so the views are ready before the first
        // tap.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().register(receiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(receiver);
        // The default EventBus lives for the whole process, so a receiver left registered would
        // keep collecting events from later tests.
        presenter.destroy();
    }

    @Test
    public void completingShowsTheExportAndHandsOnTheVideo() {
        Tap.on(page.findViewById(R.id.tvP2VComplete));
        // Tapping complete produces only code 100001 at the Exporter.
        assertEquals(List.of(100001L), exporter.heard);

        Bundle progress = new Bundle();
        progress.putDouble("p2v_compress_progress", 0.5);
        // A progress of 0.5 sent with code 100004 must bring up the loading overlay.
        exporter.send(100004L, progress);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_loading).getVisibility());

        Bundle done = new Bundle();
        done.putString("p2v_compress_success", "/cache/p2v/out.mp4");
        exporter.send(100006L, done);
        // Advances the main looper by 300 ms, so work posted with a delay after the success
        // message runs before the assertions.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);

        // The path from the success bundle is posted once on EventBus, and the loading overlay is
        // hidden again.
        assertEquals(List.of("/cache/p2v/out.mp4"), receiver.paths);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fl_loading).getVisibility());
    }

    @Test
    public void chosenMusicIsShownAndDeletingItGoesBackToTheChoice() {
        Bundle music = new Bundle();
        music.putString("audio_bg_name", "Sunrise");
        // Code 100012 carrying a music name must show that name and reveal the delete button.
        exporter.send(100012L, music);
        ShadowLooper.idleMainLooper();
        TextView name = page.findViewById(R.id.tv_music_name);
        assertEquals("Sunrise", name.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.musicDelete).getVisibility());

        Tap.on(page.findViewById(R.id.musicDelete));

        // Deleting puts the "choose music" prompt back, hides delete and sends 100012 back to the
        // Exporter.
        assertEquals(page.getResources().getString(R.string.p2v_choose_music), name.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.musicDelete).getVisibility());
        assertTrue(exporter.heard.contains(100012L));
    }

    @Test
    public void theMusicButtonHidesOutsideTheDefaultModeAndAsksForMusicInIt() {
        Tap.on(page.findViewById(R.id.ll_choose_music));
        // In the default mode the music button sends only code 100002.
        assertEquals(List.of(100002L), exporter.heard);

        Bundle pattern = new Bundle();
        pattern.putBoolean("isDefault", false);
        // A bundle with isDefault false sent under 100011 must hide the music button.
        exporter.send(100011L, pattern);

        assertEquals(View.GONE, page.findViewById(R.id.ll_choose_music).getVisibility());
    }
}
