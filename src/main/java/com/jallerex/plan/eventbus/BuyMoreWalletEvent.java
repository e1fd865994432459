/*
 * Carries no fields, so only its type tells a receiver anything.
 */
package com.jallerex.plan.eventbus;

public class BuyMoreWalletEvent {
    /**
     * <p>describe：构造函数</p>
     */
    public BuyMoreWalletEvent() {
        super();
    }
}
