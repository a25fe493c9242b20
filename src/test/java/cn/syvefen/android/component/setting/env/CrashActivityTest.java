/*
 * Starts the crash page with a crash text in the "ring_crash" extra and checks what its log view
 * shows. The first test puts the "phoneInfo" marker between the device part and the exception, and
 * expects the marker removed and a bold-italic span over the exception line. The second gives a
 * text with no marker and expects it shown unchanged.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.syvefen.android.component.setting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug crash page: it shows the crash text it is given, with the exception line set off. */
@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {

    @Test
    public void showsTheCrashTextWithoutItsMarkerAndSetsOffTheExceptionLine() {
        String os = "Android 14 / Pixel 7\n";
        String exception = "java.lang.IllegalStateException: boom";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class)
                .putExtra("ring_crash", os + "phoneInfo" + exception + "\n\tat android.os.Looper.loop");
        CrashActivity page = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();

        TextView log = page.findViewById(R.id.crash_log_tv);
        assertEquals(os + exception + "\n\tat android.os.Looper.loop", log.getText().toString());
        Spanned text = (Spanned) log.getText();
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertTrue(spans.length > 0);
        assertEquals(Typeface.BOLD_ITALIC, spans[0].getStyle());
        // the exception line is covered from the end of the device part on
        assertEquals(os.length() - 1, text.getSpanStart(spans[0]));
        // The device part is 21 characters, so the span runs from 20 (its newline) to 21 + 37 =
        // 58, stopping just before the newline that starts the stack line.
        assertEquals(os.length() + exception.length(), text.getSpanEnd(spans[0]));
    }

    @Test
    public void showsACrashTextThatHasNoPhoneInfoPart() {
        String crash = "java.lang.IllegalStateException: boom\n\tat android.os.Looper.loop";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class).putExtra("ring_crash", crash);
        CrashActivity page = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();

        assertEquals(crash, ((TextView) page.findViewById(R.id.crash_log_tv)).getText().toString());
    }
}
