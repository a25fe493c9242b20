/*
 * Builds a lottery notice whose text is one barrage string and whose single BarrageInfo marks a
 * jumpable range with a user-home route. The view then goes through startAnim, measure, layout and
 * draw. The test reads the content TextView, finds the ClickableSpan over that range and clicks
 * it. It drains the main looper and expects the next started activity to be UserHomeActivity. The
 * router and MMKV are initialised before the view is created.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.BarrageInfo;
import cn.syvefen.cpnt_voiceparty.bean.DriftNoticeModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * A lottery drift notice marks its jumpable words; tapping one opens the page it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class LotteryFloatingNoticeViewTest {

    @Test
    public void tappingAMarkedWordOfAShortNoticeOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The router is given the test application so the click's navigation can be read back from
        // that application's started activities.
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        ReflectionHelpers.setStaticField(RingRouter.class, "sContext", app); // init keeps the first test's application
        MMKV.initialize(app);
        DriftNoticeModel model = new DriftNoticeModel();
        model.setCompleteBarrage("恭喜小鹿抽中玫瑰");
        BarrageInfo info = new BarrageInfo();
        // Begin 2 and end 4 cover the third and fourth characters of the eight-character string,
        // so the span is expected over offsets 2 up to 4.
        info.setBeginIndex(2);
        info.setEndIndex(4);
        info.setSupportJump(true);
        info.setJumpUrl("/user/userHomeActivity");
        model.setBarrageInfos(Collections.singletonList(info));

        LotteryFloatingNoticeView view = new LotteryFloatingNoticeView(app);
        view.startAnim(model);
        // A full 1080 by 200 measure, layout and draw pass runs the view as it would on screen
        // before its text is read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 200);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)));

        TextView content = view.findViewById(R.id.tvLotteryContent);
        assertEquals("恭喜小鹿抽中玫瑰", content.getText().toString());
        // Asking for spans over offset 2 to 3 must return exactly one ClickableSpan, so the marked
        // word carries a single span.
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(2, 3, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(content);
        // Work posted by the click runs only when the main looper is drained, so the started
        // activity is read after this.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
