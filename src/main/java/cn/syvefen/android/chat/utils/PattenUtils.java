package cn.syvefen.android.chat.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds web links and tagged segments in chat text.
 */
public class PattenUtils {

    private static final Pattern URL = Pattern.compile(
            "(?i)\\b(?:https?://|www\\.)[\\w\\-]+(?:\\.[\\w\\-]+)+(?::\\d+)?(?:[/?#][\\w\\-./?%&=+#~:;,!@$*'()\\[\\]]*)?");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern GROUP_TAG = Pattern.compile("<P>(.*?)</P>");

    /** One match: the matched text and where it lies in the text. */
    public static class LinkInfo {
        public String link;
        public int start;
        public int end;

        public LinkInfo(String link, int start, int end) {
            this.link = link;
            this.start = start;
            this.end = end;
        }
    }

    /** The web links in text with their positions. */
    public static ArrayList<LinkInfo> getMatchPosList(String text) {
        ArrayList<LinkInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        Matcher matcher = URL.matcher(text);
        while (matcher.find()) {
            list.add(new LinkInfo(matcher.group(), matcher.start(), matcher.end()));
        }
        return list;
    }

    /**
     * The segments marked &lt;P&gt;...&lt;/P&gt;, with positions in the text after the marks are
     * removed.
     */
    public static List<LinkInfo> getGroupMatchPosList(String text) {
        List<LinkInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        Matcher matcher = GROUP_TAG.matcher(text);
        int removed = 0;
        while (matcher.find()) {
            String inner = matcher.group(1);
            int start = matcher.start() - removed;
            list.add(new LinkInfo(inner, start, start + inner.length()));
            removed += matcher.group().length() - inner.length();
        }
        return list;
    }

    /** The first web link in text, or "". */
    public static String getLinkUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** The whole text (trimmed) is one web link. */
    public static boolean isLink(String text) {
        return !TextUtils.isEmpty(text) && URL.matcher(text.trim()).matches();
    }

    public static boolean haveChinese(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).find();
    }

    /** Whether a link can be recognised (its page looked up): a web link with no Chinese in it. */
    public static boolean recognizeWebLink(String link) {
        return isLink(link) && !haveChinese(link);
    }
}
