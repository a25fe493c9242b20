package cn.syvefen.android.chat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;


import cn.syvefen.lib.basic.app.TestMartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sensitive-word lists that a chat text is checked against before it is sent (severe: blocked,
 * mild: sent only after the user confirms). The lists come encrypted from the server; here they
 * are put in place as the decrypted list would fill them: keyword -> exempt phrases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class IllegalWordFilterTest {

    private static void setList(String field, Map<String, String[]> words) throws Exception {
        Field f = IllegalWordFilter.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, words);
    }

    private static Map<String, String[]> list(String keyword, String... exemptPhrases) {
        Map<String, String[]> words = new HashMap<>();
        words.put(keyword, exemptPhrases);
        return words;
    }

    @After
    public void tearDown() throws Exception {
        setList("mildSensitiveMap", new HashMap<>());
        setList("severeSensitiveMap", new HashMap<>());
        Field warnings = IllegalWordFilter.class.getDeclaredField("warningsMaps");
        warnings.setAccessible(true);
        warnings.set(null, null);
    }

    @Test
    public void aTextHoldingOneOfTheServersWarningWordsIsMarked() {
        // The server's chat warnings, as stored at login: word -> the warning shown with it.
        SPUtils.put("warnings", "{\"加微信\":\"谨防诈骗，请勿轻信\"}");

        assertTrue(IllegalWordFilter.isWarnWord("你好，加微信聊吧"));
        assertFalse(IllegalWordFilter.isWarnWord("你好"));
        assertFalse(IllegalWordFilter.isWarnWord(""));
        assertEquals("谨防诈骗，请勿轻信", IllegalWordFilter.getWarnMaps().get("加微信"));
    }

    @Test
    public void aMildWordIsFoundUnlessAnExemptPhraseAroundItCoversIt() throws Exception {
        setList("mildSensitiveMap", list("fool", "foolproof"));

        assertEquals("fool", IllegalWordFilter.isMildWord("you are a fool"));
        assertNull(IllegalWordFilter.isMildWord("a foolproof plan"));
        assertNull(IllegalWordFilter.isMildWord("see you tomorrow"));
    }

    @Test
    public void anExemptPhraseElsewhereInTheTextDoesNotClearTheWord() throws Exception {
        setList("severeSensitiveMap", list("scam", "scampi"));

        assertEquals("scam", IllegalWordFilter.isSevereWord("this is a scam, I had scampi"));
        assertNull(IllegalWordFilter.isSevereWord("I had scampi"));
    }

    @Test
    public void anExemptPhraseClearsAWordWhoseListKeyHasSpacesAroundIt() throws Exception {
        // The list's keys are trimmed before they are matched, so a key may come with spaces.
        setList("mildSensitiveMap", list(" fool ", "foolproof"));
        setList("severeSensitiveMap", list(" scam ", "scampi"));

        assertNull(IllegalWordFilter.isMildWord("a foolproof plan"));
        assertEquals("fool", IllegalWordFilter.isMildWord("you are a fool"));
        assertNull(IllegalWordFilter.isSevereWord("I had scampi"));
        assertEquals("scam", IllegalWordFilter.isSevereWord("this is a scam"));
    }

    @Test
    public void whileNoListIsLoadedEveryTextPasses() {
        assertNull(IllegalWordFilter.isMildWord("you are a fool"));
        assertNull(IllegalWordFilter.isSevereWord("this is a scam"));
    }
}
