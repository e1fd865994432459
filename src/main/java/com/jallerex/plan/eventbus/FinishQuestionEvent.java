/*
 * Carries the index of a finished question, set at construction and readable or replaceable
 * through its accessors.
 */
package com.jallerex.plan.eventbus;

/**
 * Description:传递题目索引的答题结束事件
 */
public class FinishQuestionEvent {
    private int questionIndex;

    /**
     * @param questionIndex 题目索引
     */
    public FinishQuestionEvent(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }
}
