/*
 * Stores the given Context in a private field and declares no methods.
 */
package com.jallerex.plan.v2.js;

import android.content.Context;

public class ShowTressGuideJS {
    private Context context;
    public ShowTressGuideJS(Context context){
        this.context = context;
    }
}
