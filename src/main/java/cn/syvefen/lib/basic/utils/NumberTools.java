package cn.syvefen.lib.basic.utils;

import java.math.BigDecimal;

public class NumberTools {
    public static final BigDecimal BIGDECIMAL_100 = new BigDecimal(String.valueOf(100));
    public static final BigDecimal BIGDECIMAL_10 = new BigDecimal(String.valueOf(10));

    /**
     * 除法
     *
     * @param v1       被除数
     * @param v2       除数
     * @param scale    保留小数位
     * @param roleMode 舍入方式
     * @return 保留小数位数，策略
     */
    public static BigDecimal divide(String v1, String v2, int scale, int roleMode) {
        // Empty text for either operand returns ZERO without dividing. Non-numeric text throws
        // NumberFormatException, and a zero divisor throws ArithmeticException.
        if (EmptyUtils.textIsEmpty(v1) || EmptyUtils.textIsEmpty(v2)) {
            return BigDecimal.ZERO;
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, roleMode);
    }

    /**
     * 除法
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 保留2位小数, 策略舍入
     */
    public static BigDecimal divideWithDown(String v1, String v2) {
        // Truncates toward zero; for example, "10"/"3" gives 3.33 and "-10"/"3" gives -3.33.
        return divide(v1, v2, 2, BigDecimal.ROUND_DOWN);
    }
}
