package cn.brarilio.android.match.voiceMatch.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.brarilio.android.business.R;
import cn.brarilio.android.match.logic.MatchFlowControl;
import cn.brarilio.android.match.logic.MatchJumpHelper;
import cn.brarilio.android.match.logic.MatchStatusManager;
import cn.brarilio.android.match.logic.Status;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The floating window of a voice match in progress opens its page again ("/match/voiceMatchActivity"), still matching.
 * In a JVM of its own: the router starts screens from the context of its first init.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMatchActivityTest {
    @Test
    public void theFloatingWindowReopensTheMatchingPage() {
        Application app = RuntimeEnvironment.getApplication();
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.gender = Gender.FEMALE;
        me.avatarName = "avatar-1";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        MatchFlowControl.INSTANCE.setCurMatchType(MatchFlowControl.INSTANCE.getTYPE_VOICE_MATCH());
        MatchStatusManager.updateStatus(Status.STATUS_MATCHING.getValue());

        MatchJumpHelper.newInstance().backToMatchPage(MatchFlowControl.INSTANCE.getCurMatchType());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the voice match page opens", started);
        assertEquals(VoiceMatchActivity.class.getName(), started.getComponent().getClassName());

        VoiceMatchActivity page = Robolectric.buildActivity(VoiceMatchActivity.class, started).setup().get();
        idle(1_000);
        assertFalse(page.isFinishing());
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_container_state);
        assertTrue(String.valueOf(shown), shown instanceof VoiceMatchingFragment);
        LottieAnimationView matching = shown.requireView().findViewById(R.id.lottie_female_animation);
        assertNotNull("the matching animation", matching.getComposition());
        assertEquals(Status.STATUS_MATCHING.getValue(), MatchStatusManager.getStatus());
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
