package cn.syvefen.lib.sensetime.ui.page.edt_image;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxTextLengthFilterUtilsTest {

    @Test
    public void truncationDoesNotSplitAnEmoji() {
        MaxTextLengthFilterUtils filter = new MaxTextLengthFilterUtils(4, "最多输入4字哦");
        // "ab" leaves room for two units; "c" fits, the emoji (two units) does not.
        String source = "c\uD83D\uDE00";
        CharSequence kept = filter.filter(source, 0, source.length(), new SpannableString("ab"), 2, 2);
        assertEquals("c", String.valueOf(kept));
    }
}
