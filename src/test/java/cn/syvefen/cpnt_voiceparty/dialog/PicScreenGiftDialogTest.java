package cn.syvefen.cpnt_voiceparty.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.daldedex.android.Mate;
import cn.syvefen.cpnt_voiceparty.bean.ScreenCardPushModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * A picture screen gift in a party room: the card shows the gift, its count and its sender, and the
 * close button takes it away, also after the screen turns (AnimCommonBlock opens it so).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class, qualifiers = "w360dp-h760dp-xhdpi")
public class PicScreenGiftDialogTest {

    @Test
    public void theCardStaysAfterTheScreenTurnsAndItsCloseButtonClosesIt() {
        // the app's start does this; the card takes the screen's size from it
        Mate.INSTANCE.init(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        ScreenCardPushModel gift = new ScreenCardPushModel();
        gift.identityName = "Rose";
        gift.count = 3;
        gift.targetName = "Mia";
        PicScreenGiftDialog dialog = PicScreenGiftDialog.Companion.newInstance(null, gift);
        dialog.show(page.get().getSupportFragmentManager(), "picScreenSuccess");
        ShadowLooper.idleMainLooper();
        assertEquals("Rose*3", dialog.getBinding().giftName.getText().toString());
        assertEquals("来自 Mia", dialog.getBinding().giftSource.getText().toString());

        page.recreate();
        ShadowLooper.idleMainLooper();
        PicScreenGiftDialog again = (PicScreenGiftDialog) page.get().getSupportFragmentManager()
                .findFragmentByTag("picScreenSuccess");
        Tap.on(again.getBinding().dismiss);
        ShadowLooper.idleMainLooper();

        assertFalse(again.isAdded());
    }
}
