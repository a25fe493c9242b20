package cn.syvefen.android.component.group.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.component.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A switch row of the group chat settings (do not disturb, pin the chat ...): it shows its title
 * and the state from the layout; a tap flips it and reports the new state, unless the page takes
 * the tap over (for a check with the server first).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingSwitchViewTest {

    private GroupSettingSwitchView row;
    private final List<Boolean> reported = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "消息免打扰")
                .addAttribute(R.attr.open, "true")
                .build();
        row = new GroupSettingSwitchView(activity, attrs);
        row.setSettingSwitchListener((v, open) -> reported.add(open));
        activity.setContentView(row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRowShowsItsTitleAndStateAndATapFlipsAndReportsIt() {
        assertEquals("消息免打扰", ((TextView) row.findViewById(R.id.setting_item_switch_title)).getText().toString());
        assertTrue(row.isOpen());

        Tap.on(row.getSwitchView());

        assertFalse(row.isOpen());
        assertEquals(List.of(false), reported);
    }

    @Test
    public void whenThePageTakesTheTapOverTheSwitchStaysAndNothingIsReported() {
        row.setSettingSwitchClickListener(() -> true);

        Tap.on(row.getSwitchView());

        assertTrue(row.isOpen());
        assertTrue(reported.isEmpty());
    }
}
