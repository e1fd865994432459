/*
 * Carries one flag telling whether an account is ready, set at construction and changeable later.
 */
package com.jallerex.plan.eventbus;

/**
 * Description:获取账号
 */
public class GetAccount {

    private boolean accountReady;

    public GetAccount(boolean bool) {
        this.accountReady = bool;
    }

    public boolean isAccountReady() {
        return accountReady;
    }

    public void setAccountReady(boolean accountReady) {
        this.accountReady = accountReady;
    }
}
