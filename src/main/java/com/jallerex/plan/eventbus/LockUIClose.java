/*
 * Has no fields; a receiver learns only from its type.
 */
package com.jallerex.plan.eventbus;

/**
 * <p>Title：锁定界面关闭</p>
 */
public class LockUIClose {
    /**
     * <p>describe：构造函数</p>
     */
    public LockUIClose() {
        super();
    }
}
