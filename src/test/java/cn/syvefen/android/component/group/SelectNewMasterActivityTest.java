/*
 * Opens the manage page of group 1001 by route, taps 转让群主 to reach the new-owner page, and checks
 * that tapping the search field shows the search layer before any member is picked.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Handing the group to a new owner, opened from the group manage page as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectNewMasterActivityTest {
    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // No answers are set; serve is needed so the API client finds the pinned port.
        GroupSquareTest.serve(api);
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void theSearchBoxOpensTheSearchBeforeAnyMemberIsPicked() throws Exception {
        RingRouter.instance().build("/chat/groupManageParent").withString("groupId", "1001").navigate();
        View manage = GroupSquareTest.open(GroupSquareTest.started());
        assertTrue(Tap.text(manage, "转让群主"));
        View page = GroupSquareTest.open(GroupSquareTest.started());

        Tap.on(page.findViewById(R.id.edt_search));
        // flSearch becoming visible is the sign that the search opened.
        assertEquals(View.VISIBLE, page.findViewById(R.id.flSearch).getVisibility());
    }
}
