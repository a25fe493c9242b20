/*
 * Walks the way in under Robolectric with native graphics: prepare, launch the trampoline, check
 * and draw the consent dialog, tap agree, and build MainActivity from the intent that was started.
 * It then taps each tab and checks and draws the window. check collects shown views that have
 * click listeners and records a fault for one with no size, one with no visible part on the
 * window, or one whose centre touched() hit-tests to an unrelated clickable view. Faults from
 * every screen go into one list that is asserted empty at the end, so a single run reports all of
 * them.
 */
package cn.brarilio.android.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarilio.android.ScreenPng;
import cn.brarilio.android.Tap;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.component.startup.privacy.PrivacyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start, by touch, on a phone of 360 by 740 dp: the consent dialog, then each tab of
 * the main screen. On every screen each control that shows (a view with a click listener) must have a
 * size, lie on the screen and take a touch at its centre. Writes a PNG a screen to target/start-walk/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest {
    private static final File OUT = new File("target/start-walk");
    /**
     * Taken when the instance is made, before the start can replace the default handler, and given
     * back after the test.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private final TestApi api = new TestApi();

    @After
    public void giveBackTheHandler() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        api.server.shutdown();
    }

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        StartUp.prepare(api);
        Application app = RuntimeEnvironment.getApplication();
        TrampolineActivity trampoline = Robolectric.buildActivity(TrampolineActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        StartUp.idle(500);
        PrivacyDialog consent = StartUp.consent(trampoline);
        assertNotNull("consent dialog", consent);
        // Filled across all screens: a fault does not stop the walk, but a failing tap or a null
        // view does.
        List<String> faults = new ArrayList<>();
        check("consent", consent.requireDialog().getWindow().getDecorView(), faults);
        ScreenPng.write(trampoline, consent.requireDialog(), new File(OUT, "consent.png"));

        Tap.on(consent.requireDialog().findViewById(R.id.tv_agree));
        Intent next = null;
        // Up to 100 rounds of 100 ms of looper time for an activity to be recorded as started.
        for (int i = 0; i < 100 && next == null; i++) {
            StartUp.idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("an activity started after consent", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartUp.idle(3_000);
        // Names line up with ids by index and give both the fault prefix and the file name, e.g.
        // tab_chat.png.
        String[] tabs = {"tab_planet", "tab_square", "tab_chat", "tab_mine"};
        int[] ids = {R.id.tab_planet, R.id.tab_square, R.id.tab_chat, R.id.tab_mine};
        for (int i = 0; i < ids.length; i++) {
            Tap.on(main.findViewById(ids[i]));
            StartUp.idle(1_500);
            check(tabs[i], main.getWindow().getDecorView(), faults);
            ScreenPng.write(main, null, new File(OUT, tabs[i] + ".png"));
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Each shown control under root: a size, on the screen, and the touch at its centre goes to it. */
    private static void check(String screen, View root, List<String> faults) {
        // Global visible rects are in the root's coordinates, so the window is this rect at the
        // origin. Rect.intersects needs real overlap, so a rect that only touches the window's
        // edge counts as off the screen.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        for (View v : controls(root, new ArrayList<>())) {
            Rect r = new Rect();
            // Size is checked first, and the chain is else-if, so a zero-size control gets only
            // this one fault.
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.add(screen + ": 0 px (" + v.getWidth() + "x" + v.getHeight() + "): " + describe(v));
            } else if (!v.getGlobalVisibleRect(r) || !Rect.intersects(r, window)) {
                faults.add(screen + ": off the screen: " + describe(v));
            } else {
                View target = touched(root, r.exactCenterX(), r.exactCenterY());
                // Nothing clickable under the centre is not a fault. A target that is the control,
                // lies inside it or holds it is accepted, e.g. a clickable label inside a
                // clickable row.
                if (target != null && !inside(target, v) && !inside(v, target)) {
                    faults.add(screen + ": covered by " + describe(target) + ": " + describe(v));
                }
            }
        }
    }

    private static List<View> controls(View v, List<View> into) {
        // A hidden view drops its whole subtree, and parents are added before their children.
        if (!v.isShown()) {
            return into;
        }
        // Only views with a click listener count; a view that is clickable without one is not
        // checked.
        if (v.hasOnClickListeners()) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                controls(g.getChildAt(i), into);
            }
        }
        return into;
    }

    /** The view that a touch at (x, y) of the window reaches first: the topmost shown clickable one. */
    private static View touched(View v, float x, float y) {
        Rect r = new Rect();
        // The casts cut the centre to whole pixels, and a view whose visible rect misses the point
        // ends its branch.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains((int) x, (int) y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried from last to first, since later children draw over earlier ones
            // by default.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = touched(g.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A non-clickable view with no clickable hit below it gives null, so its parent goes on
        // with its earlier children and then itself.
        return v.isClickable() ? v : null;
    }

    private static boolean inside(View child, View parent) {
        // Climbs while the parent is a View; the top view's parent is not one, which ends the
        // walk.
        for (View p = child; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = Integer.toHexString(v.getId());
            }
        }
        // Gives the class name, the resource entry name (or the hex id when that lookup throws),
        // and a TextView's text in quotes.
        return v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }
}
