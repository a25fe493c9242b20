/*
 * Initializes MMKV and the experiment library for device "device-1", then marks key "7001" through
 * ABDev.mockModify. It then asks Exp.createBucket to make the same key a local experiment. The
 * call must return false, and the key must appear neither in ABDev's local set nor in the local
 * experiment store's preferences.
 */
package cn.syvefen.lib.abtest.core.local;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.ranges.IntRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import cn.syvefen.lib.abtest.ABDev;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.abtest.core.ExpStore;
import cn.syvefen.lib.abtest.entities.Bucket;

/** Local experiments: a bucket created for a device, kept apart from keys other sources own. */
@RunWith(RobolectricTestRunner.class)
public class LocalExpImplTest {

    @Test
    public void aKeyTheMockOwnsIsNotMadeLocalInARelease() {
        // MMKV has to be initialized with a context before any MMKV instance is opened; Exp.init
        // comes after it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Exp.init(RuntimeEnvironment.getApplication(), 1, "device-1", false, false);
        // Sets the mock value "a" on "7001" before the bucket is attempted, so the mock already
        // owns the key.
        ABDev.mockModify("7001", "a");

        // A single bucket covering 1..1000 of a range of 1000, which would map every slot to "b"
        // if the key were accepted.
        boolean created = Exp.createBucket("7001", JvmClassMappingKt.getKotlinClass(String.class),
                Collections.singletonList(new Bucket<>(new IntRange(1, 1000), "b")), 1000);

        assertFalse(created);
        assertFalse(ABDev.containsInLocal("7001"));
        assertNull(ExpStore.INSTANCE.getExpLocalSp().getString("7001", null));
    }
}
