package cn.syvefen.android.lib.common.utils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects small facts for crash reports: a short trail of key/value events, the latest value per
 * key, and the recent fragment lifecycle steps.
 */
public class CrashInfoCollectUtil {

    private static final int MAX_RECORDS = 30;
    private static final Deque<String> INFO = new ArrayDeque<>();
    private static final Map<String, String> SINGLE_INFO = new LinkedHashMap<>();
    private static final Deque<String> FRAGMENT_HISTORY = new ArrayDeque<>();

    private static void push(Deque<String> deque, String record) {
        if (deque.size() >= MAX_RECORDS) {
            deque.pollFirst();
        }
        deque.addLast(record);
    }

    public static synchronized void addInfo(String key, String value) {
        push(INFO, key + ":" + value);
        SINGLE_INFO.put(key, value);
    }

    public static synchronized void addFragmentHistory(String fragmentName, String state) {
        push(FRAGMENT_HISTORY, fragmentName + " " + state);
    }

    /** The recent key:value records, oldest first. */
    public static synchronized String getInfo() {
        return INFO.toString();
    }

    /** The latest value of each key. */
    public static synchronized String getSingleInfo() {
        return SINGLE_INFO.toString();
    }

    public static synchronized String getFragmentHistory() {
        return FRAGMENT_HISTORY.toString();
    }
}
