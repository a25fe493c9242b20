/*
 * Builds RingVideoPartyItemBottomView on the application context and checks two of its setters:
 * the seat count text and the TOP rank label.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserExtInfo;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** The count under a video party seat, shown in units of 万 cut to one tenth. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingVideoPartyItemBottomViewTest {

    @Test
    public void countWhoseTenthHasNoExactDoubleKeepsItsTenth() {
        RingVideoPartyItemBottomView view = new RingVideoPartyItemBottomView(RuntimeEnvironment.getApplication());
        RingVideoPartyUserExtInfo info = new RingVideoPartyUserExtInfo();
        // 12000 / 10000 = 1.2, which a double holds only approximately; the expected text keeps
        // 1.2 rather than dropping to 1.1 when cut to one tenth.
        info.setAvatarValue(12000L);

        view.showUserExtInfo(info);

        assertEquals("1.2万", ((TextView) view.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void rankArrivingAfterAHiddenOneIsShown() {
        RingVideoPartyItemBottomView view = new RingVideoPartyItemBottomView(RuntimeEnvironment.getApplication());
        RingVideoPartyUserExtInfo noRank = new RingVideoPartyUserExtInfo();
        noRank.setTopValue(0);
        // A top value of 0 is sent first; the later 5 must still make the label visible again.
        view.showUserTopValue(noRank);
        RingVideoPartyUserExtInfo ranked = new RingVideoPartyUserExtInfo();
        ranked.setTopValue(5);

        view.showUserTopValue(ranked);

        TextView tvTop = view.findViewById(R.id.tvTop);
        assertEquals(View.VISIBLE, tvTop.getVisibility());
        // The label text is TOP followed directly by the value.
        assertEquals("TOP5", tvTop.getText().toString());
    }
}
