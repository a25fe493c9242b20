/*
 * Builds an ApplyMicAdapter from a null first argument and two default RoomUser entries, then
 * checks that its item count equals the size of that list.
 */
package cn.syvefen.cpnt_voiceparty.adapter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** The mic applicants list: the applicants the adapter is built with are its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ApplyMicAdapterTest {

    @Test
    public void theApplicantsItIsBuiltWithAreItsRows() {
        List<RoomUser> applicants = new ArrayList<>();
        applicants.add(new RoomUser());
        applicants.add(new RoomUser());

        // Construction accepts the null first argument, and the item count here comes from the
        // list alone.
        ApplyMicAdapter adapter = new ApplyMicAdapter(null, applicants);

        assertEquals(2, adapter.getItemCount());
    }
}
