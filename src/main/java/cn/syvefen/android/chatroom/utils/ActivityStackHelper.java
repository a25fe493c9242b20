/*
 * Keeps a static registry of live activities, keyed by their class and kept in insertion order.
 * The most recently inserted entry counts as the top of the stack. Callers register an activity
 * with add and drop it with remove. The query methods scan entries in that order to find the top,
 * the second from the top, or the bottom entry. The clear methods finish the activities and empty
 * the registry, either entirely or except for chosen classes.
 */
package cn.syvefen.android.chatroom.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ActivityStackHelper {

    /**
     * Only one instance per class is held: adding a second instance of a class replaces the stored
     * value but keeps the class's original position, because an insertion-ordered LinkedHashMap
     * does not reorder when an existing key is put again.
     */
    private static final LinkedHashMap<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static void add(Activity activity) {
        if (activity == null)
            return;
        activities.put(activity.getClass(), activity);
    }

    public static void remove(Activity activity) {
        if (activity == null)
            return;
        // Removal goes by class, so removing an older instance also drops whichever instance is
        // currently stored for that class.
        activities.remove(activity.getClass());
    }

    public static <T extends Activity> T get(Class<T> tClass) {
        // Unchecked cast, which matches the stored value because every key is the exact runtime
        // class of its value.
        return (T) activities.get(tClass);
    }

    public static <T extends Activity> boolean isActivityRunning(Class<T> activityClass) {
        Activity activity = get(activityClass);
        // Running means registered, not finishing and not yet destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityExist(Class activityClass) {
        return activityClass != null && get(activityClass) != null;
    }

    public static Activity getTopActivity() {
        Activity activity = null;
        LinkedHashMap<Class<?>, Activity> activities = ActivityStackHelper.activities;
        if (activities != null && (activities.size() != 0)) {
            Map.Entry<Class<?>, Activity> lastEntry = null;
            // Walks every entry just to reach the last one, so the cost grows with the number of
            // registered activities.
            for (Map.Entry<Class<?>, Activity> classActivityEntry : activities.entrySet()) {
                lastEntry = classActivityEntry;
            }
            if (lastEntry != null) {
                activity = lastEntry.getValue();
            }
        }
        return activity;
    }

    public static Activity getTopActivityExclude(Class clsName){
        Activity activity = null;
        LinkedHashMap<Class<?>, Activity> activities = ActivityStackHelper.activities;
        if (activities != null && (activities.size() != 0)) {
            Map.Entry<Class<?>, Activity> beforeTopEntry = null;
            Class<?> topClass = null;
            // Classes are compared by identity, and the last non-matching entry wins: for A, B, C,
            // excluding C gives B, while excluding B gives C.
            for (Map.Entry<Class<?>, Activity> classActivityEntry : activities.entrySet()) {
                topClass = classActivityEntry.getKey();
                if(topClass != clsName) {
                    beforeTopEntry = classActivityEntry;
                }
            }
            if (beforeTopEntry != null) {
                activity = beforeTopEntry.getValue();
            }
        }
        return activity;
    }
    public static Activity getTopSecondActivity(){
        LinkedHashMap<Class<?>, Activity> activities = ActivityStackHelper.activities;
        if (activities != null && (activities.size() != 0)) {
            int count = activities.size();
            if(count < 2) {
                return null;
            }
            int index = 1;
            for (Map.Entry<Class<?>, Activity> classActivityEntry : activities.entrySet()) {
                // Counting from 1, the entry at position count - 1 is second from the top: for A,
                // B, C (count 3), index 2 returns B.
                if(index == count - 1 && classActivityEntry != null) {
                    return classActivityEntry.getValue();
                }
                index++;
            }
        }
        return null;
    }

    public static int getSize() {
        return activities.size();
    }

    /**
     * 清除并且销毁所有activity
     */
    public static void clearAndFinishActivity() {
        // Works on a copy walked from the end, so the top activities finish first; li.remove only
        // touches the copy, which is why the map is cleared afterwards.
        ListIterator<Map.Entry<Class<?>, Activity>> li = new ArrayList<>(activities.entrySet()).listIterator(activities.size());
        while (li.hasPrevious()) {
            Map.Entry<Class<?>, Activity> previous = li.previous();
            previous.getValue().finish();
            li.remove();
        }
        ActivityStackHelper.activities.clear();
    }

    /**
     * 是否最后一个activity
     */
    public static boolean isLastActivity(Activity activity) {
        if (activity == null)
            return false;
        LinkedHashMap<Class<?>, Activity> activities = ActivityStackHelper.activities;
        if (activities == null) {
            return false;
        }
        if ((activities.size() == 0)) {
            return false;
        }
        ListIterator<Map.Entry<Class<?>, Activity>> li = new ArrayList<>(activities.entrySet()).listIterator(activities.size());
        while (li.hasPrevious()) {
            Map.Entry<Class<?>, Activity> previous = li.previous();
            if (previous.getKey() == activity.getClass()) {
                // Matches by class rather than instance, and answers true only when nothing
                // precedes the match, meaning it is the first-inserted entry: for A, B, passing A
                // gives true.
                return !li.hasPrevious();
            }
        }
        return false;
    }

    /**
     * 清除并销毁其他Activity
     *
     * @param cls 需要排除的activity class
     */
    public static void clearAndFinishOtherActivity(Class... cls) {
        List<Class> clsList = null;
        // A null array finishes everything; an empty varargs call gives an empty list, which
        // contains nothing, so it also finishes everything.
        if (cls != null) {
            clsList = Arrays.asList(cls);
        }
        Iterator<Map.Entry<Class<?>, Activity>> iterator = activities.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<?>, Activity> next = iterator.next();
            Class<?> key = next.getKey();
            if (clsList == null) {
                Activity value = next.getValue();
                if (!value.isFinishing()) {
                    value.finish();
                }
                // Removing through the iterator keeps the ongoing iteration over the map valid.
                iterator.remove();
            } else if (!clsList.contains(key)) {
                Activity value = next.getValue();
                if (!value.isFinishing()) {
                    value.finish();
                }
                iterator.remove();
            }
        }
    }
}
