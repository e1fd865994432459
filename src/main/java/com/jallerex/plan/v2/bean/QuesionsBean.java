package com.jallerex.plan.v2.bean;

import java.util.List;

/**
 * One risk survey question (/v2/fund_account_info/get_survey), parsed by Gson.
 */
public class QuesionsBean {
    private String text;
    private List<String> choices;
    /**
     * Zero-based index of the saved answer among choices; 0 when the JSON has none.
     */
    private int answer;

    public String getText() {
        return text;
    }

    public List<String> getChoices() {
        return choices;
    }

    public int getAnswer() {
        return answer;
    }
}
