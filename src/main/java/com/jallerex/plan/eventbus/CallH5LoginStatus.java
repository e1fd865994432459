/*
 * Carries one login-state flag, set by the constructor and changeable through its setter.
 */
package com.jallerex.plan.eventbus;

/**
 * <p>Title：通知H5是否登陆成功</p>
 */
public class CallH5LoginStatus {
    private boolean isLoggedIn;

    /**
     * <p>describe：构造函数 -- 传入的参数是登陆状态</p>
     */
    public CallH5LoginStatus(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }
}
