/*
 * Sets up the router and MMKV on this test's application, binds a gift sent from one named user to
 * another into GiftBottomView, and clicks the span over the receiver's name in the description
 * text. The activity that click starts is read from the application's started-activity queue and
 * must carry the receiver's encrypted id.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.syvefen.ringgift.bean.GiftShowInfo;
import com.syvefen.ringgift.bean.SendInfo;

/**
 * The gift banner names both users; each name opens that user's home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GiftBottomViewTest {

    @Test
    public void tappingTheReceiversNameOpensTheReceiversHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        ReflectionHelpers.setStaticField(RingRouter.class, "sContext", app); // init keeps the first test's application
        // MMKV is initialised before the view is created.
        MMKV.initialize(app);
        SendInfo info = new SendInfo();
        info.userId = "1001";
        info.signature = "小鹿";
        info.receiverUserId = "2002";
        info.receiverName = "晚风";
        GiftBottomView view = new GiftBottomView(app);
        // Only the send info is given; the other two parts of the gift show info are null.
        view.setGiftInfo(new GiftShowInfo(info, null, null));

        TextView desc = view.findViewById(R.id.tvDesc);
        Spanned text = (Spanned) desc.getText();
        // Offset of the receiver's name; the two names differ, so indexOf cannot land on the
        // sender's.
        int at = text.toString().indexOf("晚风");
        // The span covering the name's first character is clicked directly, with no touch event.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(desc);
        // Idling the main looper lets any posted navigation run before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        // Compared with the same DataCenter helper applied to 2002.
        assertEquals(DataCenter.genUserIdEcpt("2002"), started.getStringExtra("KEY_USER_ID_ECPT"));
    }
}
