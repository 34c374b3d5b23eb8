/*
 * Response to asking a question. It adds one QuestionBean in Data, the same type that
 * IView.commitQuestionSuccess accepts, and Data stays null until it is set.
 */
package com.lanvonix.gphone.jiaoyan.business.video.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.video.QuestionBean;

public class AskQuestionRespone extends JYBaseResponse {

    private QuestionBean Data;

    public QuestionBean getData() {
        return Data;
    }

    public void setData(QuestionBean Data) {
        this.Data = Data;
    }


}
