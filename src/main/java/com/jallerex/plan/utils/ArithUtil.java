package com.jallerex.plan.utils;

import java.math.BigDecimal;

/**
 * Each value goes through Double.toString, so BigDecimal receives the short decimal text. For
 * example, 0.1 stays 0.1 rather than the binary expansion of 0.1. Results are cut to two decimal
 * places.
 */
public class ArithUtil {
    //默认运算精度
    private static final int SCALE = 2;

    /**
     * 提供（相对）精确的加法运算，结果保留SCALE位小数，向下舍入。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_FLOOR rounds toward negative infinity: 1.239 gives 1.23, and -1.231 gives -1.24.
        return b1.add(b2).setScale(SCALE, BigDecimal.ROUND_FLOOR).doubleValue();

    }

    /**
     * 提供（相对）精确的除法运算，结果保留SCALE位小数，
     * 以后的数字向下舍入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2) {
        return ArithUtil.divideWithScale(v1, v2, SCALE);
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        b1.multiply(b2);
        // For example, 1.5 × 0.33 = 0.495, which gives 0.49.
        return b1.multiply(b2).setScale(SCALE, BigDecimal.ROUND_FLOOR).doubleValue();

    }


    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).setScale(SCALE, BigDecimal.ROUND_FLOOR).doubleValue();

    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字向下舍入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divideWithScale(double v1, double v2, int scale) {
        // A negative scale is rejected. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // At scale 2, 10 / 3 gives 3.33 and -10 / 3 gives -3.34.
        return b1.divide(b2, scale, BigDecimal.ROUND_FLOOR).doubleValue();
    }
}
