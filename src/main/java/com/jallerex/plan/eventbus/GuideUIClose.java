/*
 * Has no fields; its type alone is the whole message.
 */
package com.jallerex.plan.eventbus;

/**
 * <p>Title：介绍界面关闭</p>
 */
public class GuideUIClose {
    /**
     * <p>describe：构造函数</p>
     */
    public GuideUIClose() {
        super();
    }
}
