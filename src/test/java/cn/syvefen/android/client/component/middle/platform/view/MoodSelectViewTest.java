package cn.syvefen.android.client.component.middle.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mood row of the publish screen: the person taps a mood to pick it and again to clear it. */
@RunWith(RobolectricTestRunner.class)
public class MoodSelectViewTest {

    @Test
    public void aClearedMoodCanBePickedAgain() {
        MoodSelectView view = new MoodSelectView(RuntimeEnvironment.getApplication());
        List<String> picked = new ArrayList<>();
        view.setOnCallListener((res, mood) -> picked.add(mood));
        View sun = view.getChildAt(0);

        sun.performClick();
        sun.performClick();
        sun.performClick();

        assertTrue(sun.isSelected());
        assertEquals("晴", picked.get(2));
    }
}
