/*
 * Checks that a singleClick handler runs exactly once for one click on a view whose id comes from
 * View.generateViewId.
 */
package cn.syvefen.lib.utils.ext;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ViewExtTest {

    @Test
    public void singleClickRunsOnAViewWithAGeneratedId() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(View.generateViewId());
        // An array cell lets the lambda count clicks, and the handler returns Unit because it is a
        // Kotlin function type called from Java.
        int[] clicks = {0};
        ViewExtKt.singleClick(view, v -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        view.performClick();
        assertEquals(1, clicks[0]);
    }
}
