/*
 * Request sent to the "/course/replyQuestion" path, with the question, reply content and anonymity
 * values held in public fields.
 */
package com.test.yanxiu.common_base.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class ReplyQuestionRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/course/replyQuestion";
    }

    public String QuestionID;
    public String ReplyContent;
    public String Anonymity;
}
