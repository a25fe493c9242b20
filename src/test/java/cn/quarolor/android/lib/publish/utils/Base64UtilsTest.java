package cn.quarolor.android.lib.publish.utils;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A picture picked for a post is sent as Base64 text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Base64UtilsTest {

    @Test
    public void aPictureThatCannotBeReadGivesNoText() {
        assertNull(Base64Utils.INSTANCE.bitmapToString("/no/such/photo.jpg"));
    }
}
