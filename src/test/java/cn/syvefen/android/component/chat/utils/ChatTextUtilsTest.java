/*
 * Builds the speed-up text through ChatTextUtils.getLoveBellSpeedUpText and checks where its
 * single CenterImageSpan lies.
 */
package cn.syvefen.android.component.chat.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import cn.syvefen.android.view.CenterImageSpan;
import cn.syvefen.lib.basic.app.TestMartianApp;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatTextUtilsTest {

    /** The info icon replaces the trailing "$1" placeholder, also when the content starts with "1". */
    @Test
    public void theEndIconSitsOnTheTrailingPlaceholder() {
        // The two callbacks are Kotlin function values, which Java lambdas satisfy by returning
        // Unit.INSTANCE. The content begins with "1", the same character that follows "$" in the
        // placeholder.
        SpannableStringBuilder text = ChatTextUtils.getLoveBellSpeedUpText("1分钟后加速", true, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        CenterImageSpan[] icons = text.getSpans(0, text.length(), CenterImageSpan.class);
        assertEquals(1, icons.length);
        // The icon must cover exactly the last two characters, where "$1" sits; a span placed at
        // the "1" at the start of the content would fail here.
        assertEquals(text.length() - 2, text.getSpanStart(icons[0]));
        assertEquals(text.length(), text.getSpanEnd(icons[0]));
    }
}
