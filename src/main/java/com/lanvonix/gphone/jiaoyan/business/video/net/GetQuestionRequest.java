/*
 * Request for the /course/getQuestion path. Besides the course and video ids it carries TailID and
 * PageSize, and all four are held as strings.
 */
package com.lanvonix.gphone.jiaoyan.business.video.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetQuestionRequest extends JYBaseRequest {
    public String CourseID;
    public String VideoID;
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "/course/getQuestion";
    }

}
