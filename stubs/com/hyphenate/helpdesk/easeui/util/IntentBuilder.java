// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): builds the Intent that
// opens the chat screen (target class, default BaseChatActivity) with the service number, title
// and visitor info as extras.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber";
    public static final String EXTRA_TITLE_NAME = "titleName";
    public static final String EXTRA_VISITOR_INFO = "visitorInfo";

    private final Context context;
    private Class<?> targetClass = BaseChatActivity.class;
    private String serviceIMNumber, titleName;
    private VisitorInfo visitorInfo;

    public IntentBuilder(Context context) { this.context = context; }

    public IntentBuilder setServiceIMNumber(String number) { serviceIMNumber = number; return this; }
    public IntentBuilder setTargetClass(Class<?> target) { if (target != null) targetClass = target; return this; }
    public IntentBuilder setTitleName(String title) { titleName = title; return this; }
    public IntentBuilder setVisitorInfo(VisitorInfo info) { visitorInfo = info; return this; }

    public Intent build() {
        return new Intent(context, targetClass)
                .putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber)
                .putExtra(EXTRA_TITLE_NAME, titleName)
                .putExtra(EXTRA_VISITOR_INFO, visitorInfo);
    }
}
