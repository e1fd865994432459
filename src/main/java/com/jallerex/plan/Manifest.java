/*
 * Holds custom permission names as string constants, each prefixed with the package name, so code
 * can refer to them.
 */
package com.jallerex.plan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.jallerex.plan.permission.JPUSH_MESSAGE";

        public static final String C2D_MESSAGE="com.jallerex.plan.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.jallerex.plan.permission.MIPUSH_RECEIVE";
    }
}
