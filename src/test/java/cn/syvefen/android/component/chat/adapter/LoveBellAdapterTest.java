/*
 * Renders two LoveBellItemInfoBean lines through LoveBellAdapter in a Robolectric activity that
 * runs under TestMartianApp, then inspects the label_title TextView of each bound row. The first
 * line's text starts with its key word, so its title must be a Spanned with exactly one
 * ForegroundColorSpan covering those characters. The second line has null text and the same key
 * word, and its title must come out as an empty string.
 */
package cn.syvefen.android.component.chat.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.LoveBellItemInfoBean;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The love-bell match card lists lines about the match, each with its key words coloured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class LoveBellAdapterTest {

    @Test
    public void keyWordsAtTheStartOfALineAreColouredAndALineWithoutTextStaysEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<LoveBellItemInfoBean> lines = new ArrayList<>();
        // The second argument, "同城", is the word that must later be found under the single colour
        // span.
        lines.add(new LoveBellItemInfoBean("同城的她也喜欢看海", "同城", null));
        // Null text with a non-null key word: binding must not fail, and the title shows nothing.
        lines.add(new LoveBellItemInfoBean(null, "同城", null));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new LoveBellAdapter(lines));
        activity.setContentView(list);
        // Advancing the main looper clock by one second lets the posted layout and binding finish
        // before any view holder is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The cast requires the adapter to have set styled text; a plain String here would throw
        // ClassCastException.
        Spanned first = (Spanned) title(list, 0).getText();
        ForegroundColorSpan[] coloured = first.getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals(1, coloured.length);
        // The span's bounds are read back from the Spanned, so this passes only if the span covers
        // exactly the first two characters, "同城".
        assertEquals("同城", first.subSequence(first.getSpanStart(coloured[0]), first.getSpanEnd(coloured[0])).toString());
        assertEquals("", title(list, 1).getText().toString());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * this helper is only safe to call after the looper has been idled.
     */
    private static TextView title(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.label_title);
    }
}
