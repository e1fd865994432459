/*
 * Carries no data, so only its type tells a receiver anything.
 */
package com.jallerex.plan.eventbus;

/**
 * <p>Title：刷新MainH5页面</p>
 */
public class ReloadMainH5Event {
    /**
     * <p>describe：构造函数</p>
     */
    public ReloadMainH5Event() {
        super();
    }
}
