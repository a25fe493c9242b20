/*
 * Attaches a PublishChatRoomFragment for a room that has a topic, a classify name and a headcount
 * but no background picture, then checks the card's visible texts. texts walks the view tree depth
 * first, and it counts only TextViews that isShown.
 */
package cn.syvefen.android.chatroom.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_entity.square.PostRoomProfileModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sharing a party room to the square: the share sheet's card shows the room's topic and how many
 * are chatting, also for a room that has no background picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PublishChatRoomFragmentTest {

    /**
     * A hidden TextView, or one under a hidden parent, is skipped, so the asserts only pass on
     * text a user could see.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aRoomWithoutABackgroundStillShowsItsTopicAndHeadcount() {
        // MMKV is initialized before the fragment is built.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PostRoomProfileModel room = new PostRoomProfileModel();
        room.setTopic("周五夜聊");
        room.setClassifyName("闲聊");
        // No background is set on the model. The headcount text is expected to carry this count of
        // 5.
        room.setRoomerNum(5);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PublishChatRoomFragment card = PublishChatRoomFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, card).commitNow();
        // commitNow creates the view, and idle then runs any work the fragment posted to the main
        // looper before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(card.requireView(), shown);
        assertTrue(shown.toString(), shown.contains("周五夜聊"));
        assertTrue(shown.toString(), shown.contains("5人在聊"));
    }
}
