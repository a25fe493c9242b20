/*
 * Locates each mention or tag name inside a text and writes its inclusive start and end character
 * indexes back into the item, then for some lists sorts the items by position. fillAtList also
 * numbers mentions in sorted order, fillChatGroupAtList tracks repeated names so each repeat maps
 * to a later match, and fillTextTagListNew searches onward from the end of the previous match. A
 * name that is not found gets start -1 and end equal to its length minus 2.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtUtil {

    public static void fillAtList(List<AtInfo> list, String content) {
        if (!ListUtils.isEmpty(list)) {
            for (AtInfo atInfo : list) {
                String sig = atInfo.signature;
                // indexOf finds only the first occurrence, so two entries with the same signature
                // get the same range; e.g. signature "@a" in "x @a" gives begin 2 and end 3.
                int start = content.indexOf(sig);
                int end = start + sig.length();
                atInfo.begin = start;
                // The end is inclusive, the index of the signature's last character.
                atInfo.end = end - 1;
            }
            // OrderComparator returns 0 for equal begin values; order values follow the sorted
            // position.
            Collections.sort(list, new OrderComparator());
            for (int i = 0; i < list.size(); i++) {
                list.get(i).order = i;
            }
        }
    }

    /**
     * Entries must be in text order for same-name mentions to map to successive occurrences,
     * because each search for a name resumes after that name's previous match.
     */
    public static void fillChatGroupAtList(List<ChatGroupAtInfo> list, String content) {
        if (!ListUtils.isEmpty(list)) {
            Map<String, Integer> map = new HashMap<>();
            for (ChatGroupAtInfo atInfo : list) {
                String sig = atInfo.atName;
                // 同名 @ 从上一次的搜索位置之后继续查找
                Integer previous = map.get(sig);
                int begin = 0;
                if (previous != null) {
                    begin = previous + sig.length();
                }
                int start = content.indexOf(sig, begin);
                // The stored value is the found index, so a third "@a" resumes after the second
                // match.
                map.put(sig, start);
                int end = start + sig.length();
                atInfo.begin = start;
                atInfo.end = end - 1;
            }
        }
    }

    /**
     * Repeated names all resolve to the first occurrence, as in fillAtList, and no order value is
     * assigned.
     */
    public static void fillTextTagList(List<InnerTag> list, String content) {
        if (!ListUtils.isEmpty(list)) {
            for (InnerTag innerTag : list) {
                String sig = innerTag.name;
                int start = content.indexOf(sig);
                int end = start + sig.length();
                innerTag.start = start;
                innerTag.end = end - 1;
            }
            Collections.sort(list, new InnerTagOrderComparator());
        }
    }

    /**
     * Each search starts where the previous match ended, so the list must already be in text order
     * for later tags to be found; e.g. tags "#a" and "#a" in "#a #a" get starts 0 and 3.
     */
    public static void fillTextTagListNew(List<InnerTag> list, String content) {
        if (!ListUtils.isEmpty(list)) {
            int last = 0;
            for (InnerTag innerTag : list) {
                String sig = innerTag.name;
                int start = content.indexOf(sig, last);
                int end = start + sig.length();
                innerTag.start = start;
                last = end;
                innerTag.end = end - 1;
            }
            Collections.sort(list, new InnerTagOrderComparator());
        }
    }

    /**
     * 按照位置从小到大排序
     */
    public static class OrderComparator implements Comparator<AtInfo> {

        @Override
        public int compare(AtInfo lhs, AtInfo rhs) {
            // Compares begin only; items with equal begins compare as equal, and because
            // Collections.sort is stable they keep their input order.
            if (lhs.begin == rhs.begin) {
                return 0;
            } else if (lhs.begin < rhs.begin) {
                return -1;
            }
            return 1;
        }
    }


    /**
     * 按照位置从小到大排序
     */
    public static class InnerTagOrderComparator implements Comparator<InnerTag> {
        @Override
        public int compare(InnerTag lhs, InnerTag rhs) {
            if (lhs.start == rhs.start) {
                return 0;
            } else if (lhs.start < rhs.start) {
                return -1;
            }
            return 1;
        }
    }
}
