/*
 * Checks the signing helpers of StarringPowerful against digests computed here with MessageDigest:
 * MD5 over audio bytes followed by a time, SHA-256 over timestamp, query and body, and a
 * 16-character secret key that is stored in shared preferences and returned unchanged on later
 * calls.
 */
package cn.quadavan.android.starringpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the JVM stand-in of the native library "starringpower" (stubs/native/starringpower.c). */
@RunWith(RobolectricTestRunner.class)
public class StarringPowerfulTest {

    private static String hex(String algorithm, byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
        // BigInteger drops leading zero bytes, so the width is fixed at two hex digits per digest
        // byte, e.g. %032x for the 16-byte MD5, which keeps leading zeros.
        return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
    }

    @Test
    public void voiceSignIsTheDigestOfTheAudioAndItsTime() throws Exception {
        byte[] audio = {1, 2, 3, (byte) 0xff};
        // The audio bytes followed by the decimal text of 1700, the input gen04Sign is expected to
        // hash.
        byte[] signed = {1, 2, 3, (byte) 0xff, '1', '7', '0', '0'};
        assertEquals(hex("MD5", signed), StarringPowerful.gen04Sign(audio, 1700L));
        assertNotEquals(StarringPowerful.gen04Sign(audio, 1700L), StarringPowerful.gen04Sign(audio, 1701L));
    }

    @Test
    public void requestSignCoversTimestampQueryAndBody() throws Exception {
        String expected = hex("SHA-256", "1700000000a=1&b=2{\"x\":1}".getBytes(StandardCharsets.UTF_8));
        // The three parts are joined with no separator, and a null first argument still yields the
        // digest.
        assertEquals(expected, StarringPowerful.genCSign(null, 1700000000, "a=1&b=2", "{\"x\":1}"));
    }

    @Test
    public void secretKeyIsMadeOnceAndKept() {
        String key = StarringPowerful.GetSecretKey();
        assertEquals(16, key.length());
        assertEquals(key, StarringPowerful.GetSecretKey());
        assertEquals(key, RuntimeEnvironment.getApplication()
                .getSharedPreferences("native-keys", Context.MODE_PRIVATE).getString("secret-key", null));
    }
}
