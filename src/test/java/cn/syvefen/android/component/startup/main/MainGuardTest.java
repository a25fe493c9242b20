/*
 * Drives MainGuard.checkPointCold with the consent flag set and reads the stage it reports. A
 * signed-out user, and a signed-in account with no birthday, both give the login stage 4. A
 * signed-in account with every field set gives the main stage 12. signIn stores a user and a token
 * through AccountDbHelper and DataCenter, and logout clears them between cases.
 */
package cn.syvefen.android.component.startup.main;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** (BrarilioApp from the manifest.) After consent, a cold start reaches the main screen (MainScheduler's stage 12) only with a signed-in, complete account. */
@RunWith(RobolectricTestRunner.class)
public class MainGuardTest {
    /**
     * The stage numbers the guard passes to its callback for the login and main screens.
     */
    private static final int LOGIN = 4, MAIN = 12;

    private static int coldPoint() {
        // A one-slot array is used because the lambda cannot assign a local variable; if the
        // callback is never called, -1 remains and matches neither expected stage.
        int[] point = {-1};
        MainGuard.checkPointCold(p -> {
            point[0] = p;
            // The callback is a Kotlin function returning Unit, so the lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return point[0];
    }

    private static void signIn(boolean complete) {
        Mine me = new Mine();
        me.userIdEcpt = "u-10001";
        me.signature = "hello";
        // Only the birthday differs between the two accounts: a zero birthday makes the account
        // incomplete, and the guard stays at login.
        me.birthday = complete ? 946684800000L : 0L;
        me.gender = Gender.FEMALE;
        me.avatarName = "avatar-1";
        AccountDbHelper.updateMainUser(me);
        DataCenter.putToken("token-10001");
    }

    @Test
    public void afterConsentOnlyASignedInCompleteAccountReachesTheMainScreen() {
        DataCenter.logout();
        StartUpSp.putBoolean("sp_key_agree_ring", true);
        assertEquals(LOGIN, coldPoint());
        signIn(false);
        assertEquals(LOGIN, coldPoint());
        // Logging out before the second sign-in leaves nothing from the incomplete account behind.
        DataCenter.logout();
        signIn(true);
        assertEquals(MAIN, coldPoint());
    }
}
