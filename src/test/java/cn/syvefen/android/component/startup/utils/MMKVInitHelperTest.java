/*
 * Starts MMKV initialization asynchronously, waits for it, and writes a boolean, an int and a
 * string through RingMMKV's store. It then reads them back from an MMKV instance opened by id in
 * multi-process mode, which shows that both handles reach the same stored data.
 */
package cn.syvefen.android.component.startup.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.utils.pack.RingMMKV;

@RunWith(RobolectricTestRunner.class)
public class MMKVInitHelperTest {

    @Test
    public void ringStoreKeepsWhatItWasGivenAfterTheInitWait() {
        Application app = RuntimeEnvironment.getApplication();
        MMKVInitHelper.initMMKVAsync(app);
        // Called before RingMMKV is used, so the writes below come after the asynchronous
        // initialization.
        MMKVInitHelper.tryWaitMMKVInitDone(app, true);

        RingMMKV.getMmkv().putBoolean("sp_key_agree_ring", true);
        RingMMKV.getMmkv().encode("BuildConfig_ENV_TYPE", 3);
        RingMMKV.getMmkv().encode("token", "t-42");

        // Opened by id directly, so the values are read from the stored data rather than through
        // RingMMKV.
        MMKV sameStore = MMKV.mmkvWithID("1314", MMKV.MULTI_PROCESS_MODE);
        assertTrue(sameStore.getBoolean("sp_key_agree_ring", false));
        assertEquals(3, sameStore.decodeInt("BuildConfig_ENV_TYPE", 0));
        assertEquals("t-42", sameStore.decodeString("token"));
    }
}
