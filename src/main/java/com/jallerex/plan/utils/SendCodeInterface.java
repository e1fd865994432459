package com.jallerex.plan.utils;

/**
 * Lets the screen that submits an SMS code tell the code dialog how the server answered.
 */
public interface SendCodeInterface {
    /**
     * @param code the "code" of the server reply; 200 means the code was accepted
     */
    void onResult(int code);
}
