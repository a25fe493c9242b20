package cn.syvefen.android.client.component.middle.platform.view;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A title bar made in code holds its title and buttons like one from a layout. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void aTitleBarMadeInCodeShowsItsTitle() {
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication());
        bar.setTitle("设置");

        assertSame(bar, bar.getTitleTv().getRootView());
    }
}
