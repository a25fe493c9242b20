/*
 * Creates the user-card block in a Container without child blocks, sends it the show-card message
 * for user 1001, finds the card dialog among the activity's fragments, sets it to followed and
 * taps its follow view. The looper must be idled after the message so the dialog is added before
 * the search, and again after the tap so any dialog it opens is added. Passing means a
 * RingThemeDialog is among the fragments.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.quarolor.android.base.block_frame.block.Block;
import cn.quarolor.android.base.block_frame.block.Container;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.quarolor.lib_dialog.RingThemeDialog;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel;
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyUserInfoDialog;

/** The user card of a video party: its follow button reaches the follow and unfollow flows. */
@RunWith(RobolectricTestRunner.class)
public class RingVideoPartyUserInfoBlockTest {

    @Test
    public void tappingFollowOnAFollowedUsersCardAsksToUnfollow() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The container gets a new DataBus, the activity and a detached FrameLayout; blocks()
        // returns an empty list, so this block is the only one under test.
        Container room = new Container(new DataBus(), page, new FrameLayout(page)) {
            @Override
            public List<Class<? extends Block>> blocks() {
                return Collections.emptyList();
            }
        };
        RingVideoPartyUserInfoBlock block = new RingVideoPartyUserInfoBlock(room);
        block.onReceiveMessage(RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD, new RingVideoPartyUserInfoModel("1001"));
        ShadowLooper.idleMainLooper();
        RingVideoPartyUserInfoDialog card = null;
        // The last matching fragment wins; if none is found, card stays null and the next line
        // fails with a NullPointerException.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RingVideoPartyUserInfoDialog) card = (RingVideoPartyUserInfoDialog) f;
        }
        // The followed state is set directly on the card, so the tap takes the followed path
        // instead of the follow one.
        card.updateFollowState(true);

        Tap.on(card.getView().findViewById(R.id.tvFollow));
        ShadowLooper.idleMainLooper();

        boolean asked = false;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Any RingThemeDialog among the fragments counts as the unfollow prompt.
            asked |= f instanceof RingThemeDialog;
        }
        assertTrue(asked);
    }
}
