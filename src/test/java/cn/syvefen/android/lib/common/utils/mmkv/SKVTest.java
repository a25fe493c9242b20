/*
 * Checks SKV's two MMKV-backed stores. After init(true), a value written through single() is not
 * visible through multi(). After init(false), single() throws IllegalStateException. MMKV is
 * initialised before each test, and the second test restores init(true) in finally so later tests
 * start in the main-process state.
 */
package cn.syvefen.android.lib.common.utils.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's key-value settings: one store for the main process only, one shared by all processes. */
@RunWith(RobolectricTestRunner.class)
public class SKVTest {

    @Before
    public void init() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void singleStoreKeepsSettingsApartFromTheSharedOne() {
        SKV.init(true);
        SKV.single().putString("chat_bg", "sea");
        assertEquals("sea", SKV.single().getString("chat_bg", null));
        // The null default comes back, which means the key is absent from the shared store.
        assertNull(SKV.multi().getString("chat_bg", null));
    }

    @Test
    public void singleStoreIsRefusedOutsideTheMainProcess() {
        SKV.init(false);
        try {
            // SKV::single serves as the throwing runnable, so the exception must come from the
            // accessor call itself.
            assertThrows(IllegalStateException.class, SKV::single);
        } finally {
            SKV.init(true);
        }
    }
}
