/*
 * Detects a room invite code in text: a run of 30 to 80 letters, digits or "=" set off as "$ code
 * $".
 */
package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

    //匹配$ $中的房间code，规则[a-zA-Z0-9=]{30,80}
    private final static String ROOM_CODE_PATTERN = "(?<=\\$\\s)[a-zA-Z0-9=]{30,80}(?=\\s\\$)";


    /**
     * 文本中含有两个$，其间为有效的code时返回true
     */
    public static boolean isMatchRoomInviteCode(String input) {

        if (TextUtils.isEmpty(input)) {
            return false;
        }

        if (TextUtils.isEmpty(input)) {
            return false;
        }

        // The lookarounds need exactly one whitespace character between each "$" and the code, so
        // "$ code $" matches but "$code$" does not. The code may sit anywhere in the text.
        Pattern p = Pattern.compile(ROOM_CODE_PATTERN);
        Matcher m = p.matcher(input);
        boolean rs = m.find();
        return rs;
    }
}
