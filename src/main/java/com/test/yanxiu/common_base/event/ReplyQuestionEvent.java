/*
 * Carries a replied QuestionBean and a list position, both stored by plain setters and returned
 * unchanged to whoever receives the event.
 */
package com.test.yanxiu.common_base.event;

import com.test.yanxiu.common_base.bean.video.QuestionBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

public class ReplyQuestionEvent extends YXBaseEvent {
    private QuestionBean questionBean;

    public int getPoistion() {
        return poistion;
    }

    public void setPoistion(int poistion) {
        this.poistion = poistion;
    }

    /**
     * Package-private, so same-package code can set it without using the setter.
     */
    int poistion;

    public QuestionBean getQuestionBean() {
        return questionBean;
    }

    public void setQuestionBean(QuestionBean questionBean) {
        this .questionBean=questionBean;
    }
}
