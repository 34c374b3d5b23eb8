/*
 * Response to a question reply; its Data field holds a QuestionBean, exposed through getData and
 * setData.
 */
package com.test.yanxiu.common_base.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.video.QuestionBean;

public class ReplyQuestionRespone extends JYBaseResponse {
    private QuestionBean Data;

    public QuestionBean getData() {
        return Data;
    }

    public void setData(QuestionBean data) {
        this.Data=data;
    }
}
