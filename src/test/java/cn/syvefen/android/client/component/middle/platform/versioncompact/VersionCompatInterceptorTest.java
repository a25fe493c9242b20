/*
 * Checks VersionCompatInterceptor, registered as a global RingRouter interceptor, against route
 * rules from the server. setUp fixes the app version at 4.20.0, starts the router, registers the
 * interceptor once and builds a resumed activity to navigate from. serverRules feeds a rules JSON,
 * keyed by version, through parseVersionCompatInfo. Each test then navigates and idles the main
 * looper before checking what was started or shown: a level 1 rule blocks the screen with a
 * dialog, a level 3 rule shows a toast and still opens it, and rules for another version are
 * ignored.
 */
package cn.syvefen.android.client.component.middle.platform.versioncompact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.login.view.CountryActivity;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * A feature the server marks as not working on this app version: opening its route shows the
 * server's update notice instead (the router's global interceptor, registered as the app's start does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class VersionCompatInterceptorTest {

    /**
     * Static, so it keeps its value across the test instances. The guard keeps setUp from
     * registering the interceptor on the router a second time.
     */
    private static boolean registered;
    private FragmentActivity page;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The version name must match the keys of the rules: "4.20.0" applies and "4.1.0" does
        // not.
        AppBuildConfig.VERSION_NAME = "4.20.0";
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        if (!registered) {
            RingRouter.instance().registerInterceptor(VersionCompatInterceptor.class);
            registered = true;
        }
        AppListenerHelper.initAppListener(app);
        // setup() takes the activity through create, start and resume, so it can start activities
        // and show dialogs.
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The rules go in as JSON text inside a string property, so the config is
     * {"globalConfig":{"common_router_block_config":"{\"4.20.0\":[...]}"}}.
     */
    private static void serverRules(String rules) {
        JsonObject global = new JsonObject();
        global.addProperty("common_router_block_config", rules);
        JsonObject config = new JsonObject();
        config.add("globalConfig", global);
        VersionCompatManager.parseVersionCompatInfo(config);
    }

    /**
     * Builds one rule for a route. Only the path, level and content change between tests; the
     * title "Update needed" and the button "Update" are fixed.
     */
    private static String rule(String path, int level, String content) {
        return "{\"path\":\"" + path + "\",\"level\":" + level + ",\"content\":\"" + content
                + "\",\"title\":\"Update needed\",\"confirm\":\"Update\"}";
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string, and
     * returns the first match or null. contentEquals compares any CharSequence, including styled
     * text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void blockedFeatureShowsTheUpdateNoticeInsteadOfItsScreen() {
        serverRules("{\"4.20.0\":[" + rule("/im/FansActivity", 1, "Fans need the new version") + "]}");

        // The route is blocked at level 1, so navigating must start no activity and show a dialog
        // fragment instead.
        RingRouter.instance().build("/im/FansActivity").navigate(page);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(page).getNextStartedActivity());
        // The dialog is expected to be the first fragment of the activity.
        Fragment shown = page.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(((DialogFragment) shown).getDialog());
        // The dialog's content is searched from the fragment's view when it has one, and otherwise
        // from the dialog window's decor view.
        View root = shown.getView() != null ? shown.getView() : ((DialogFragment) shown).getDialog().getWindow().getDecorView();
        // Both the fixed title and the server's content text must appear in the dialog.
        assertNotNull(findText(root, "Update needed"));
        assertNotNull(findText(root, "Fans need the new version"));
    }

    @Test
    public void softNoticeIsToastedAndTheScreenStillOpens() {
        // At level 3 the content is shown as a toast, and navigation still goes ahead.
        serverRules("{\"4.20.0\":[" + rule("/login/countryActivity", 3, "Some regions may be missing") + "]}");

        RingRouter.instance().build("/login/countryActivity").navigate(page);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(page).getNextStartedActivity();
        // The started intent targets CountryActivity, and the latest toast's text is the rule's
        // content.
        assertEquals(CountryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Some regions may be missing", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void rulesForOlderVersionsDoNotApply() {
        // The only rule is keyed "4.1.0", which does not match the app's "4.20.0", so nothing
        // blocks the route.
        serverRules("{\"4.1.0\":[" + rule("/home/UserCenterFollowActivity", 1, "old") + "]}");

        RingRouter.instance().build("/home/UserCenterFollowActivity").navigate(page);
        shadowOf(Looper.getMainLooper()).idle();

        // The route resolves to its normal screen, named here by its full class name.
        assertEquals("cn.syvefen.android.component.home.user.UserCenterFollowActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
