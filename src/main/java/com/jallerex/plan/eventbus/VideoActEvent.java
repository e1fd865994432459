/*
 * Has no fields; its type alone is the whole message.
 */
package com.jallerex.plan.eventbus;

public class VideoActEvent {
    /**
     * <p>describe：构造函数</p>
     */
    public VideoActEvent() {
        super();
    }
}
