/*
 * Checks two SPFUtil stores: the recorded empty conversations are read back in order, and the love
 * bell's shown-today check.
 */
package cn.syvefen.android.client.component.middle.platform.utils.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SPFUtilTest {
    @Test
    public void emptyConversationsRecordedOneAfterAnotherAreAllReadBack() {
        // Two ids recorded one after another must both survive and come back as ["a1", "b2"].
        SPFUtil.putOperatedEmptyConversation("a1");
        SPFUtil.putOperatedEmptyConversation("b2");
        assertEquals(Arrays.asList("a1", "b2"), SPFUtil.getEmptyConversations());
    }

    @Test
    public void loveBellShowsForAnIdThatIsPartOfAnIdAlreadyShownToday() {
        // The test expects "12" to be allowed after "123", even though the text "12" is contained
        // in "123".
        assertTrue(SPFUtil.canShowLoveBell("123", false));
        assertTrue(SPFUtil.canShowLoveBell("12", false));
    }
}
