package cn.syvefen.android.mediaedit.utils;

import java.util.Collection;

/**
 * List checks for the media editor; the work is done by {@link cn.syvefen.lib.basic.utils.ListUtils}.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return cn.syvefen.lib.basic.utils.ListUtils.isEmpty(collection);
    }
}
