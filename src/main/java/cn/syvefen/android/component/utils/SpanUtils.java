/*
 * Regex helper that collects capture group 1 of every match, plus an abstract adapter that exposes
 * a span creator as an ObjectBox Factory.
 */
package cn.syvefen.android.component.utils;

import android.text.style.CharacterStyle;

import io.objectbox.Factory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {
    /**
     * target is a regex and needs at least one capturing group. Example: "a[b]c[d]" with
     * "\\[(.*?)\\]" yields ["b","d"].
     */
    public static List<String> getSubString(String str, String target) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * provide delegates to newSpanInstanc, so each call returns whatever the subclass creates.
     */
    public static abstract class SpanFactory implements Factory<CharacterStyle> {

        @Override
        public CharacterStyle provide() throws Exception {
            return this.newSpanInstanc();
        }

        public abstract CharacterStyle newSpanInstanc();
    }
}
