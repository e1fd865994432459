/*
 * Carries no data; a receiver learns only from its type.
 */
package com.jallerex.plan.eventbus;

public class WalletPlanEvent {
    /**
     * <p>describe：构造函数</p>
     */
    public WalletPlanEvent() {
        super();
    }
}
