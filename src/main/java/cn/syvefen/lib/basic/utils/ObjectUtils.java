package cn.syvefen.lib.basic.utils;

public class ObjectUtils {

    /**
     * null-safe 比较
     *
     * @param c1 第一个元素
     * @param c2 第二个元素
     * @return 比较结果，如果c1 < c2，返回数小于0，c1==c2返回0，c1 > c2 大于0
     */
    public static <V> int compare(V c1, V c2) {
        // Null sorts before any non-null value. A non-null c1 must be Comparable, or a
        // ClassCastException is thrown.
        return c1 == null ? (c2 == null ? 0 : -1) : (c2 == null ? 1 : ((Comparable) c1).compareTo(c2));
    }

    /**
     * 比较两个对象是否相等。<br>
     * 相同的条件有两个，满足其一即可：<br>
     * 1. obj1 == null && obj2 == null<br>
     * 2. obj1.equals(obj2)
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @return 是否相等
     */
    public static boolean isEquals(Object obj1, Object obj2) {
        // The identity check covers both-null and same-instance cases. Otherwise obj1.equals
        // decides, so argument order matters when equals is not symmetric.
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * 转换int-->Integer
     */
    public static Integer[] transformIntArray(int[] source) {
        Integer[] dest = new Integer[source.length];

        for (int i = 0; i < source.length; i++) {
            dest[i] = source[i];
        }
        return dest;
    }

    /**
     * 转换 long -> Long
     */
    public static Long[] transformLongArray(long[] source) {
        Long[] dest = new Long[source.length];

        for (int i = 0; i < source.length; i++) {
            dest[i] = source[i];
        }
        return dest;
    }

    /**
     * 转换 Integer -> int
     */
    public static int[] transformIntArray(Integer[] source) {
        // Unboxing a null element throws NullPointerException, and so does a null source array.
        int[] dest = new int[source.length];

        for (int i = 0; i < source.length; i++) {
            dest[i] = source[i];
        }
        return dest;
    }

    /**
     * 转换 Long -> long
     */
    public static long[] transformLongArray(Long[] source) {
        long[] dest = new long[source.length];

        for (int i = 0; i < source.length; i++) {
            dest[i] = source[i];
        }
        return dest;
    }
}
