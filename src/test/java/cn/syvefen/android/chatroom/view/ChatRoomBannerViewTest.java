/*
 * Binds two entries to a ChatRoomBannerView, rebinds an empty list, then taps the inner banner and
 * requires the view to still be shown. The test fails if the tap throws.
 */
package cn.syvefen.android.chatroom.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.melvono.lib.ring_entity.OperationModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The banner on the party room list: when a refresh brings no banner entries, the banner still on
 * screen can be tapped without the app failing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatRoomBannerViewTest {

    /**
     * Builds an entry with the given id and id-based strings for the room list position. Every
     * other constructor field is null, zero or false.
     */
    private static OperationModel entry(int id) {
        return new OperationModel(id, "room_list", "room_list_" + id, false, "活动" + id, 0, null,
                null, null, null, null, 0, 0L, null, false);
    }

    @Test
    public void tappingTheBannerAfterARefreshWithNoEntriesKeepsTheAppRunning() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatRoomBannerView banner = new ChatRoomBannerView(activity);
        // A fixed 900 by 300 layout gives the banner a size to lay its pages out in.
        activity.setContentView(banner, new FrameLayout.LayoutParams(900, 300));
        List<OperationModel> entries = new ArrayList<>();
        entries.add(entry(1));
        entries.add(entry(2));
        banner.bindData(entries);
        shadowOf(Looper.getMainLooper()).idle();

        // This is the refresh with no entries. idle lets any posted banner updates run before the
        // tap.
        banner.bindData(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();

        Tap.on(banner.findViewById(cn.syvefen.android.chatroom.R.id.bannerView));
        // Reached only if the tap did not throw.
        assertTrue(banner.isShown());
    }
}
