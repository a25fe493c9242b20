/*
 * Exercises BaseEditFuc's panel animations through a minimal subclass whose lifecycle hooks do
 * nothing. A panel is entered, then exited while a second panel is entered straight away, and
 * after the main looper idles the new panel must still hang under the root and the old one must be
 * gone. This guards against the old panel's exit ending by removing or disturbing the panel that
 * replaced it.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseEditFucTest {

    /** A mode that builds a new panel on every entry and removes it on exit, like text or beauty. */
    static class PanelFunc extends BaseEditFuc<BaseEditFuc.IEditFucPresenter, Object> {
        PanelFunc() {
            // The constructor argument is null; the test only uses initFunc, enterAnimation and
            // exitAnimation.
            super(null);
        }

        @Override
        protected IEditFucPresenter getPresenter() {
            return new IEditFucPresenter() {
                @Override
                public void destroy() {
                }

                @Override
                public void init() {
                }
            };
        }

        @Override
        public FuncName funName() {
            return FuncName.TxtMode;
        }

        @Override
        public void initEditFunc(ViewGroup rootView, Object data) {
        }

        @Override
        public void destroyEditFunc() {
        }

        @Override
        public void intoMode() {
        }

        @Override
        public void quitMode(boolean quitMode) {
        }
    }

    @Test
    public void reenteringBeforeTheExitAnimationEndsKeepsTheNewPanel() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        PanelFunc func = new PanelFunc();
        // initFunc hands the root to the base class, which the animations then work within.
        func.initFunc(root, null);
        View oldPanel = new View(app);
        root.addView(oldPanel);
        func.enterAnimation(oldPanel);
        // One second of main-looper time lets the enter animation finish before the exit starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Exit and re-entry run with no idling between them, so the old panel's exit is still
        // under way when the new panel enters.
        func.exitAnimation(oldPanel);
        View newPanel = new View(app);
        root.addView(newPanel);
        func.enterAnimation(newPanel);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertSame(root, newPanel.getParent());
        assertNull(oldPanel.getParent());
    }
}
