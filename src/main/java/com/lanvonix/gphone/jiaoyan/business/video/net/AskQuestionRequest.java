/*
 * Request for the /course/askQuestion path. Its four public string fields carry the course id, the
 * video id, the question text and the anonymity value.
 */
package com.lanvonix.gphone.jiaoyan.business.video.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class AskQuestionRequest extends JYBaseRequest {
    public String CourseID;
    public String VideoID;
    public String Content;
    public String Anonymity;

    @Override
    protected String urlPath() {
        return "/course/askQuestion";
    }
}
