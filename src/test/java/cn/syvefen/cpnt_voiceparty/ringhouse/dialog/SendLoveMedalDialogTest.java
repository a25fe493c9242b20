package cn.syvefen.cpnt_voiceparty.ringhouse.dialog;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The medal gift sheet of a party room (UserListBlock opens it) can be rebuilt by the fragment
 * manager, as it is after the screen turns or the app comes back from the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SendLoveMedalDialogTest {

    @Test
    public void theSheetCanBeRebuiltAfterTheScreenTurns() {
        assertTrue(new FragmentFactory().instantiate(getClass().getClassLoader(),
                SendLoveMedalDialog.class.getName()) instanceof SendLoveMedalDialog);
    }
}
