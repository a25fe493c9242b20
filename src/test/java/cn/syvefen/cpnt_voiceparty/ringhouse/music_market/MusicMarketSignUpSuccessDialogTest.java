/*
 * Shows MusicMarketSignUpSuccessDialog over a plain activity, recreates the activity, and checks
 * that the restored fragment is still showing with the expected title. The contract carries
 * request type 1 plus a producer and a singer, each with only a user id. Idling the main looper
 * after show and after recreate lets pending fragment transactions and the dialog's showing run
 * before the next step.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractResponseBean;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicRoleModel;

/** The music market's "signed" dialog, up while the room's screen is turned and built anew. */
@RunWith(RobolectricTestRunner.class)
public class MusicMarketSignUpSuccessDialogTest {

    @Test
    public void theSignedDialogStaysUpWhenTheScreenIsBuiltAnew() {
        ActivityController<FragmentActivity> room = Robolectric.buildActivity(FragmentActivity.class).setup();
        MusicRoleModel producer = new MusicRoleModel();
        producer.setUserId("producer-7");
        MusicRoleModel singer = new MusicRoleModel();
        singer.setUserId("singer-9");
        MusicMarketContractResponseBean contract = new MusicMarketContractResponseBean();
        contract.setRequestType("1");
        contract.setProducer(producer);
        contract.setSinger(singer);
        // newInstance gets null as its first argument; only the contract feeds the title checked
        // later.
        MusicMarketSignUpSuccessDialog.Companion.newInstance(null, contract)
                .show(room.get().getSupportFragmentManager(), "sign_up_success");
        shadowOf(getMainLooper()).idle();

        // recreate destroys the activity and builds a new one from its saved state, so the dialog
        // is looked up again by its tag rather than reused from the old reference.
        room.recreate();
        shadowOf(getMainLooper()).idle();

        Fragment shown = room.get().getSupportFragmentManager().findFragmentByTag("sign_up_success");
        assertTrue(shown instanceof MusicMarketSignUpSuccessDialog);
        MusicMarketSignUpSuccessDialog dialog = (MusicMarketSignUpSuccessDialog) shown;
        // Both checks are needed: a restored fragment could exist with no Dialog, or with one that
        // is not showing; the title proves the contract data survived too.
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("解锁歌手中心，和制作人一起营业吧",
                ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
    }
}
