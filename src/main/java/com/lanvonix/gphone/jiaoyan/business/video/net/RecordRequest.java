/*
 * Request for the /course/record path. Process and Duration are strings, so the int seconds passed
 * to IPresenter.record must be converted before they are set.
 */
package com.lanvonix.gphone.jiaoyan.business.video.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class RecordRequest extends JYBaseRequest {
    public String CourseID;
    public String VideoID;
    public String Process;
    public String Duration;

    @Override
    protected String urlPath() {
        return "/course/record";
    }
}
